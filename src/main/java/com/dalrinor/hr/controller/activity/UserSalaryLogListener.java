/*
 * Turns a loaded SalaryDetail into content for UserSalaryLogActivity's log fragment. Custom fields
 * from the detail's form rule become form field models, while the standard should_pay and
 * actual_pay fields only supply label texts. The fragment then receives the fields, labels, detail
 * and values, and is redrawn last.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.bean.Field;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.SalaryDetail;

import java.util.ArrayList;
import java.util.List;

class UserSalaryLogListener implements DMListener<SalaryDetail> {
    final UserSalaryLogActivity activity;

    UserSalaryLogListener(UserSalaryLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(SalaryDetail detail) {
        activity.dismissLoading();
        // With a null detail or rule, only the loading indicator is hidden and the fragment is
        // left untouched.
        if (detail != null && detail.getForm_rule() != null) {
            // These default labels are replaced when the rule has a non-custom field with the
            // matching name. If such a field appears twice, the later one wins.
            String shouldPay = "应发薪资";
            String actualPay = "实发薪资";
            List<FormFieldModel> formFieldModels = new ArrayList<>();
            for (Field field : detail.getForm_rule()) {
                if (field.isCustom()) {
                    formFieldModels.add(field.fieldToFormFieldModel());
                } else {
                    // Non-custom fields with any other name are dropped.
                    if (field.getField_name().equals("should_pay")) {
                        shouldPay = field.getTitle();
                    } else if (field.getField_name().equals("actual_pay")) {
                        actualPay = field.getTitle();
                    }
                }
            }
            // Everything is set before reloadFormView, so the redraw uses the new fields, labels
            // and values.
            activity.logFragment.setFormFields(formFieldModels);
            activity.logFragment.actualWagesTagText = actualPay;
            activity.logFragment.shouldWagesTagText = shouldPay;
            activity.logFragment.bindDetail(detail);
            activity.logFragment.setupDefaultValues(detail.toFieldValue());
            activity.logFragment.reloadFormView();
        }
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
