/*
 * Loads a DBBizChanceExecution into BizChanceExecutionDetailActivity. It stores the execution and
 * converts it into form values. It then clears the fragment's values, seeds them with the new ones
 * and binds the form fields with the execution's form rule.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.foundation.utils.ToastUtils;

class ExecutionDetailLoadCallback implements HttpInterface<DBBizChanceExecution> {
   final BizChanceExecutionDetailActivity activity;

   ExecutionDetailLoadCallback(BizChanceExecutionDetailActivity activity) {
      this.activity = activity;
   }

   public void onSuccess(DBBizChanceExecution execution) {
      this.activity.execution = execution;
      this.activity.formValues = this.activity.execution.toFormFieldModelMap();
      // Old values are removed before the new defaults are set, so fields that this execution
      // lacks do not keep earlier values.
      this.activity.fragment.removeAllValues();
      this.activity.fragment.setupDefaultValues(this.activity.formValues);
      this.activity.bindFormFields(this.activity.formFields, this.activity.execution.getForm_rule());
   }

   /**
    * Failure only shows a toast; the activity's state is left as it was.
    */
   public void onFail(String error) {
      ToastUtils.showToast(error);
   }
}
