/*
 * Passes the customer type picked from an open-sea selection to the sea customer screen, which
 * transfers the customer to that type.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.OpenSeaSelectCallBack;

class SeaCustomerOpenSeaCallback implements OpenSeaSelectCallBack {

    final SeaCustomerDetailActivity activity;

    SeaCustomerOpenSeaCallback(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openSeaSelect(long customerTypeId) {
        activity. translateCustomer(customerTypeId);
    }
}
