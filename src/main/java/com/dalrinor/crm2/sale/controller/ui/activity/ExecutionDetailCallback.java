/*
 * Receives the execution record loaded from the database for ExecutionDetailActivity. When a
 * record is found, it stores it, converts it to a field-value map, clears the fragment's old
 * values and loads the new ones as defaults. It then binds the form fields with the record's form
 * rule.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;

class ExecutionDetailCallback implements DMListener<DBExecution> {
    final ExecutionDetailActivity activity;

    ExecutionDetailCallback(final ExecutionDetailActivity a) { activity = a; }

    @Override
    public void onFinish(DBExecution result) {
        // The activity's execution is overwritten even with null, so a missing record clears it
        // while the form keeps its previous values.
        this.activity.execution = result;
        if (activity.execution != null) {
            activity.formValues = activity.execution.toFormFieldModelMap();
            activity.fragment.removeAllValues();
            activity.fragment.setupDefaultValues(activity.formValues);
            // Binding also happens in ExecutionFormFieldsCallback, which only binds once an
            // execution is present, so the form gets bound whichever load finishes first.
            activity.bindFormFields(activity.formFields, activity.execution.getForm_rule());
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
