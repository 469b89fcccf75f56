/*
 * Form text field that stores one position id and shows that position's name. setupTxtView reads
 * the id from the form value, keeps it on the FormPositionSelectFieldView and looks the name up
 * asynchronously through HRDataManager. A click opens PositionListActivity in check mode with the
 * current id pre-selected. On result it takes the first returned position, shows its name, stores
 * its id on the view and reports the id to the completion callback.
 */
package com.dalrinor.hr.form.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.hr.controller.activity.PositionListActivity;
import com.dalrinor.hr.form.view.FormPositionSelectFieldView;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.hr.model.database.entity.DBPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormPositionSelectField extends FormTxtField {


    public FormPositionSelectField(FormFragment FormFragment) {
        super(FormFragment);
    }


    /**
     * Returns the view class that the casts in this field expect holders to be.
     */
    public static Class fieldViewClass() {
        return FormPositionSelectFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        super.holderViewOnClickDidComplete(holderView, completeInterface);

        final FormPositionSelectFieldView view = (FormPositionSelectFieldView) holderView;
        Activity mContent = mFormFragment.mContent;
        if (mContent instanceof FormResultCallActivity) {
            // The list always holds exactly one element, the current id (possibly null), so the
            // emptiness check below always passes and check_data is always sent.
            Long positionId = view.getPositionId();
            List<Long> list = new ArrayList<>();
            list.add(positionId);
            int requestCode = 10001;
            Intent intent = new Intent(mContent, PositionListActivity.class);
            intent.putExtra(PositionListActivity.EXTRA_IS_CHECK_STATE,true);
            if (!ListUtils.isEmpty(list))
                intent.putExtra("check_data", (Serializable) list);
            mContent.startActivityForResult(intent, requestCode);
           ((FormResultCallActivity)mContent).addResultForCode(requestCode, PositionListActivity.NO_VALUE, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    List<PositionData> positionDataList = (List<PositionData>) data.getSerializableExtra(PositionListActivity.EXTRA_RESULT_DATA);
                    // Only the first returned position is used; an empty list leaves the text, the
                    // stored id and the form value unchanged.
                    if (!ListUtils.isEmpty(positionDataList)){
                        view.mText.setText(positionDataList.get(0).getDbPosition().getName());
                        view.setPositionId(positionDataList.get(0).getDbPosition().getId());
                        completeInterface.formOnClickComplete(positionDataList.get(0).getDbPosition().getId());
                    }
                }

            });
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel fieldModel) {
        super.setupTxtView(holderView, fieldModel);
        final FormPositionSelectFieldView view = (FormPositionSelectFieldView) holderView;

        // The id is stored on the view before the lookup, so a click sees it while the name is
        // still loading. A null id skips the lookup and leaves the text as the superclass set it.
        Long id = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(fieldModel.mFieldName));
        view.setPositionId(id);
        if (id!=null){

            HRDataManager.getInstance().getPositionById(id, new DMListener<DBPosition>() {
                @Override
                public void onFinish(DBPosition data) {
                    // A null result leaves the text unchanged.
                    if (data!=null)
                    view.mText.setText(data.getName());
                }

                @Override
                public void onError(String errorMsg) {
DatabaseCallbackUtils.notifyError(this,errorMsg);
                }
            });
        }

    }
}
