/*
 * Handles the reply to an action started from the contact detail screen. Both paths first dismiss
 * the loading indicator. Success shows a string-resource toast. Failure runs the base handler and
 * then toasts the server message.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.R;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactDetailCallback extends Callback2<Object> {

    final DRPContactDetailActivity activity;

    ContactDetailCallback(DRPContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.text_execute_success);
    }

    @Override
    public void onMessage(String msg) {
        activity.dismissLoading();
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
