/*
 * Receives an execution record through a database listener and shows it on
 * ServiceExecutionDetailActivity. Its values fill the form fragment and its form rule is bound to
 * the activity's form fields, while errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;

class ExecutionLoadListener
    implements DMListener<DBExecution> {

  final ServiceExecutionDetailActivity activity;

  ExecutionLoadListener(ServiceExecutionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(DBExecution ele) {
    // The record is stored even when null, and the form is refilled only for a non-null one. The
    // fragment is cleared, then defaults are set, then fields are bound last.
    this.activity.execution = ele;
    if (this.activity.execution != null) {
      this.activity.formValues = this.activity.execution.toFormFieldModelMap();
      this.activity.fragment.removeAllValues();
      this.activity.fragment.setupDefaultValues(this.activity.formValues);
      this.activity.bindFormFields(
          this.activity.formFields, this.activity.execution.getForm_rule());
    }
  }

  @Override
  public void onError(String error) {
    DatabaseCallbackUtils.notifyError(this, error);
  }
}
