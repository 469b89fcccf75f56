/*
 * Receives a DBBizChance loaded for BizChanceInfoDetailActivity. It stores the record, derives the
 * default form values from it, and binds the form fields with the record's form rule, but only
 * once the activity has fields loaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceDetailCallback2 extends ResultCallBack<DBBizChance> {
   final BizChanceInfoDetailActivity activity;

   BizChanceDetailCallback2(BizChanceInfoDetailActivity activity) {
      this.activity = activity;
   }

   /**
    * On failure only the loading indicator is hidden here, after the base class's onFail runs.
    */
   public void onFail(String error) {
      super.onFail(error);
      this.activity.dismissLoading();
   }

   public void onSuccess(DBBizChance bizChance) {
      this.activity.dismissLoading();
      // A null record shows a toast and leaves the activity's existing bizChance and defaultValues
      // as they were.
      if (bizChance == null) {
         ToastUtils.showToast("商机数据为空");
      } else {
         this.activity.bizChance = bizChance;
         this.activity.defaultValues = this.activity.bizChance.toFormFieldModelMap();
         // defaultValues is stored before this check. Binding is skipped while formFields is null
         // or empty.
         if (!ListUtils.isEmpty(this.activity.formFields)) {
            this.activity.bindFormFields(this.activity.formFields, this.activity.bizChance.getForm_rule());
         }

      }
   }
}
