/*
 * Finishes an order-invoice update on OrderInvoiceEditActivity. Both outcomes hide loading, show a
 * toast and call ApprovalDataManager.notifyToApproval; only success also closes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

class OrderInvoiceEditCallback extends ResultCallBack {
   final OrderInvoiceEditActivity activity;

   OrderInvoiceEditCallback(OrderInvoiceEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object o) {
      activity.dismissLoading();
      ToastUtils.showToast("订单开票更新成功");
      ApprovalDataManager.getInstance().notifyToApproval();
      activity.finish();
   }

   @Override
   public void onFail(String msg) {
      super.onFail(msg);
      activity.dismissLoading();
      ToastUtils.showToast(msg);
      // notifyToApproval runs on failure too, so approval listeners are told whatever the outcome.
      ApprovalDataManager.getInstance().notifyToApproval();
   }
}
