/*
 * Action that writes each received string into item 3 of the base view given at construction; the
 * view stays fixed for the wrapper's lifetime.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.drp.view.DRPBaseView;

import rx.functions.Action1;

class Item3ValueWrapper implements Action1<String> {
    final SalesDetailPresenter owner;
    final DRPBaseView view;

    Item3ValueWrapper(SalesDetailPresenter owner, DRPBaseView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void call(String s) {
        view.setItem3_value(s);
    }
}
