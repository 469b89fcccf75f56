/*
 * Receives the form field definitions loaded for ExecutionDetailActivity and stores them on the
 * activity. If the execution has already been loaded, it binds the fields with the execution's
 * form rule.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;

import java.util.List;

class ExecutionFormFieldsCallback implements DMListener<List<DBFormField>> {
    final ExecutionDetailActivity activity;

    ExecutionFormFieldsCallback(final ExecutionDetailActivity a) { activity = a; }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // An empty or null result leaves the previously stored fields untouched and binds nothing.
        if (!ListUtils.isEmpty(fields)) {
            activity.formFields = fields;
            DBExecution execution = activity.execution;
            // If the execution has not arrived yet, binding is left to ExecutionDetailCallback,
            // which reads the fields stored here.
            if (execution != null) {
                activity.bindFormFields(activity.formFields, execution.getForm_rule());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
