/*
 * Form text field that stores one position template id and shows the template's name. Names come
 * from templateList, a per-field cache that HRDataManager.templateIncrement fills the first time
 * setupTxtView runs with a non-null id while the cache is empty. Later setups resolve names from
 * the cache. A click opens PositionSelectTemplateActivity with the current id. On result it shows
 * the returned template's name, stores its id on the view and reports the id to the completion
 * callback.
 */
package com.dalrinor.hr.form.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.activity.PositionSelectTemplateActivity;
import com.dalrinor.hr.form.view.FormPositionTemplateFieldView;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.PositionTemplate;

import java.util.ArrayList;
import java.util.List;

public class FormPositionTemplateField extends FormTxtField {

    /**
     * Cache of fetched templates, cleared and refilled on each successful fetch and searched by
     * setText.
     */
    private List<PositionTemplate> templateList=new ArrayList<>();

    public FormPositionTemplateField(FormFragment FormFragment) {
        super(FormFragment);


    }


    public static Class fieldViewClass() {
        return FormPositionTemplateFieldView.class;
    }

    /**
     * Linear scan by id where every match sets the text, so the last match wins and no match
     * leaves the text unchanged. For templateId 5 and cached ids 3 and 5, the name of the entry
     * with id 5 is shown.
     */
    private void setText(long templateId,FormPositionTemplateFieldView formPositionTemplateFieldView) {
        for (int i = 0; i < templateList.size(); i++) {
            PositionTemplate positionTemplate = templateList.get(i);
            if (positionTemplate.getId()==templateId){
                formPositionTemplateFieldView.mText.setText(positionTemplate.getName());
            }
        }
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        super.holderViewOnClickDidComplete(holderView, completeInterface);

        final FormPositionTemplateFieldView view = (FormPositionTemplateFieldView) holderView;
        Activity mContent = mFormFragment.mContent;
        if (mContent instanceof FormResultCallActivity) {
            int requestCode = 10001;
            // A null stored id is sent as 0; the same code links this launch to the listener
            // below.
            PositionSelectTemplateActivity.start(mContent, requestCode, view.getTemplateId() != null?view.getTemplateId():0);
            ((FormResultCallActivity)mContent).addResultForCode(requestCode, PositionSelectTemplateActivity.REQUEST_CODE, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    PositionTemplate positionTemplate = (PositionTemplate) data.getSerializableExtra(PositionSelectTemplateActivity.EXTRA_POSITION_TEMPLATE_ID);
                    view.mText.setText(positionTemplate.getName());
                    view.setTemplateId(positionTemplate.getId());
                    completeInterface.formOnClickComplete(positionTemplate.getId());
                }

            });
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel fieldModel) {
        super.setupTxtView(holderView, fieldModel);
        FormFragment formFragment = holderView.fetchFormFragment();

        final FormPositionTemplateFieldView formPositionTemplateFieldView = (FormPositionTemplateFieldView) holderView;
        // The id goes on the view first so a click works before the name resolves; a null id skips
        // the name lookup.
        final Long id = FormUtils.typeObjectToLong(formFragment.valueForIdentifier(fieldModel.mFieldName));
        formPositionTemplateFieldView.setTemplateId(id);
        if (id != null) {
            if (ListUtils.isEmpty(templateList)) {
                HRDataManager.getInstance().templateIncrement(new HttpInterface<List<PositionTemplate>>() {
                    @Override
                    public void onFail(String msg) {
                        // On failure only a toast is shown; the cache stays empty, so the next
                        // setup with an id fetches again.
                        ToastUtils.showToast(msg);

                    }

                    @Override
                    public void onSuccess(List<PositionTemplate> data) {
                        // Clearing before adding keeps a repeated fetch from duplicating entries;
                        // the name is then resolved with the id captured for this holder.
                        templateList.clear();
                        templateList.addAll(data);
                        setText(id, formPositionTemplateFieldView);

                    }
                });
            } else {
                setText(id, formPositionTemplateFieldView);
            }
        }

    }
}
