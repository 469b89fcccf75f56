/*
 * Action that writes each received string into the item3 value of the DRPBaseView given at
 * construction; the helper reference is only stored.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.drp.view.DRPBaseView;

import rx.functions.Action1;

class Item3ValueSetter implements Action1<String> {
    final  PurchaseDetailViewHelper helper;
    final DRPBaseView view;

    Item3ValueSetter(PurchaseDetailViewHelper helper, DRPBaseView view) {
        this.helper = helper;
        this.view = view;
    }

    @Override public void call(String value) {
        view.setItem3_value(value);
    }
}
