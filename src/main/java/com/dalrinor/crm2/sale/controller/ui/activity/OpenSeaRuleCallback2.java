/*
 * Stores the loaded open sea rule on SeaCustomerDetailActivity and shows a notice when no rule
 * came back.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OpenSeaRuleCallback2 extends ResultCallBack<DBRuleOpenSea> {
   final SeaCustomerDetailActivity activity;

   OpenSeaRuleCallback2(SeaCustomerDetailActivity activity) {
      this.activity = activity;
   }

   public void onSuccess(DBRuleOpenSea dbRuleOpenSea) {
      // A null rule shows the notice and is still stored. openSeaRule becomes null and any earlier
      // rule is dropped.
      if (dbRuleOpenSea == null) {
         ToastUtils.showToastRes(R.string.not_get_open_sea_rule);
      }

      this.activity.openSeaRule = dbRuleOpenSea;
   }

   /**
    * On failure openSeaRule keeps its previous value.
    */
   public void onFail(String error) {
      super.onFail(error);
      ToastUtils.showToast(error);
   }
}
