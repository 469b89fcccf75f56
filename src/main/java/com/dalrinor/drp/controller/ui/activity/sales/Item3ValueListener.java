/*
 * Action that writes each received string into item 3 of the edit activity's base view, reading
 * the activity's drpBaseView field on every call.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import rx.functions.Action1;

class Item3ValueListener implements Action1<String> {
    final DRPEditSalesReturnActivity activity;

    Item3ValueListener(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String s) {
        activity.drpBaseView.setItem3_value(s);
    }
}
