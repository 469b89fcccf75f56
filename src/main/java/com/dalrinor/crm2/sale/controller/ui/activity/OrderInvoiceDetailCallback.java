/*
 * Stores the fetched invoice on OrderInvoiceDetailActivity, then fills the screen. invoiceBean is
 * set first so initData and initTitle run against the new bean, and loading is hidden only after
 * both have run. Failure hides loading and leaves the screen as it was.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderInvoiceDetailCallback extends ResultCallBack<OrderInvoiceBean> {
   final OrderInvoiceDetailActivity activity;
   OrderInvoiceDetailCallback(OrderInvoiceDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(OrderInvoiceBean bean) {
      activity.invoiceBean = bean;
      activity.initData();
      activity.initTitle();
      activity.dismissLoading();
   }

   @Override
   public void onFail(String msg) {
      super.onFail(msg);
      activity.dismissLoading();
   }
}
