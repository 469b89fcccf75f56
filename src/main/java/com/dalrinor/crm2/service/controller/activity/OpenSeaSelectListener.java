/*
 * Passes the customer id chosen in an open sea selection straight on to
 * ServiceSeaCustomerDetailActivity.translateCustomer, with no checks of its own.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.OpenSeaSelectCallBack;

class OpenSeaSelectListener
    implements OpenSeaSelectCallBack {

  final ServiceSeaCustomerDetailActivity activity;

  OpenSeaSelectListener(ServiceSeaCustomerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void openSeaSelect(long customerId) {
    this.activity.translateCustomer(customerId);
  }
}
