/*
 * Adapts a customer list reply to a plain Action1. A success passes the response unchanged to the
 * stored callback. A failure runs the base handling, hides the empty view and shows the message as
 * a toast.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.dalrinor.foundation.utils.ToastUtils;

import rx.functions.Action1;

class SearchResultCallback extends ResultCallBack<DRPCustomerListResponse> {

    final DRPCustomerSearchActivity activity;
    final Action1 callback;

    SearchResultCallback(DRPCustomerSearchActivity activity, Action1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DRPCustomerListResponse data) {
        callback.call(data);
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.hideEmpty();
        ToastUtils.showToast(message);
    }
}
