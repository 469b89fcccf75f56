/*
 * Action that writes each received string into the item3 value of the edit activity's DRPBaseView.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import rx.functions.Action1;

class Item3ValueCallback implements Action1<String> {
    final DRPEditPurchaseReturnActivity activity;

    Item3ValueCallback(DRPEditPurchaseReturnActivity activity) {
        this.activity = activity;
    }

    @Override public void call(String item3_value) {
        activity.drpBaseView.setItem3_value(item3_value);
    }
}
