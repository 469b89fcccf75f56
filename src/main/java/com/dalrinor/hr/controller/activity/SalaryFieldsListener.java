/*
 * Receives the salary form field definitions from the data layer and hands them to the activity's
 * form fragment. Errors are passed to DatabaseCallbackUtils.notifyError along with this listener
 * and the message.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.model.FormFieldModel;

import java.util.List;

class SalaryFieldsListener implements DMListener<List<FormFieldModel>> {
    final SalaryAddActivity activity;

    SalaryFieldsListener(SalaryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<FormFieldModel> data) {
        activity.fragment.setFields(data);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
