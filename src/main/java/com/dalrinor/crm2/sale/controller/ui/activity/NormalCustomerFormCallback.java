/*
 * After the form-status request answers, loads the sale execution icon with argument 11 in either
 * case; the received list is not read. Only the follow-up callback differs: MainTabLoadCallback on
 * success and MainTabReloadCallback on failure. Each is given this callback so that it can reach
 * the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.FormStatusBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.manager.dataManager.FormDataManager;

import java.util.List;

class NormalCustomerFormCallback extends ResultCallBack<List<FormStatusBean>> {
   final NormalCustomerDetailActivity activity;
   NormalCustomerFormCallback(NormalCustomerDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(List<FormStatusBean> formStatusBeen) {
      FormDataManager.getInstance().loadSaleExecutionIcon(11, new MainTabLoadCallback(this));
   }

   @Override
   public void onFail(String msg) {
      super.onFail(msg);
      FormDataManager.getInstance().loadSaleExecutionIcon(11, new MainTabReloadCallback(this));
   }
}
