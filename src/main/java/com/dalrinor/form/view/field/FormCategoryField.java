/*
 * A form text field whose value is an industry category chosen on a separate screen. A tap starts
 * IndustrySelectActivity and registers a result listener with the hosting FormResultCallActivity.
 * That listener maps the returned id to an industry record, shows the record's name and reports
 * its category_id string as the value. When the form is bound again, setupTxtView looks up that
 * string to show the name.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.industry.sync.IndustryManager;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.common.industry.controller.IndustrySelectActivity;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.List;
import java.util.Map;

public class FormCategoryField extends FormTxtField {



    public FormCategoryField(FormFragment formFragment) {
        super(formFragment);
    }






    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormOnClickCompleteInterface formOnClickCompleteInterface) {
        super.holderViewOnClickDidComplete(viewHolder, formOnClickCompleteInterface);
        final FormTxtFieldView view = (FormTxtFieldView) viewHolder;

        final FormOnClickCompleteInterface completeInterface = formOnClickCompleteInterface;
        Activity activity = mFormFragment.mContent;
        // Only a FormResultCallActivity can route the result back, so in any other host the tap
        // runs the base behaviour but opens nothing.
        if (activity instanceof FormResultCallActivity){
            Intent data = new Intent(activity, IndustrySelectActivity.class);
            activity.startActivityForResult(data,10001);

            FormResultCallActivity formActivity = (FormResultCallActivity)activity;
            // The listener is registered under the request code 10001 passed to
            // startActivityForResult and fires only for IndustrySelectActivity.RESULT_CODE.
            formActivity.addResultForCode(10001, IndustrySelectActivity.RESULT_CODE, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    Map<String,Object> values = (Map<String, Object>) data.getSerializableExtra(IndustrySelectActivity.SELECT_VALUE_KEY);
                    Long mId = null;
                    String category_id = null;

                    // A missing or empty selection clears the text and reports null.
                    if (null == values || values.isEmpty()) {
                        // 清除数据
                        view.mText.setText("");
                    } else {
                        // The map holds the id as a Long. The field reports the first matching
                        // record's category_id string, not this id. If no record matches, the text
                        // is left unchanged and null is still reported.
                        mId = (Long) values.get(IndustrySelectActivity.CATEGORY_ID_KEY);

                        List<DBIndustry> list = IndustryManager.getInstance().getIndustriesByCategoryId(mId);
                        if (!ListUtils.isEmpty(list)) {
                            category_id = list.get(0).getCategory_id();
                            view.mText.setText(list.get(0).getName());
                        }
                    }
                    completeInterface.formOnClickComplete(category_id);
                }
            });
        }

    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel formFieldModel) {
        FormFragment formFragment = holderView.fetchFormFragment();
        FormTxtFieldView txtFieldView = (FormTxtFieldView) holderView;
        // The stored value must be the category_id string reported by the click handler; a null
        // value leaves the text untouched.
        String category_id = (String) formFragment.valueForIdentifier(formFieldModel.mFieldName);
        if (null != category_id) {
            List<DBIndustry> list = IndustryManager.getInstance().getIndustriesByCategory(category_id);
            if (!ListUtils.isEmpty(list)) {
                txtFieldView.mText.setText(list.get(0).getName());
            }
        }
    }

}
