/*
 * Passes the reason picked in the dispatch-reason screen straight to the sea-customer activity's
 * moveToWhiteList.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

class ReasonSelectedHandler implements DispatchReasonActivity.ReasonSelectedListener {
    final SeaCustomerDetailActivity activity;

    ReasonSelectedHandler(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(String s) {
        activity.moveToWhiteList(s);
    }
}
