/*
 * Handles the reply to a contact deletion from the contact detail screen. On success it shows a
 * fixed toast and closes that screen. On failure it runs the base handler, then toasts the message
 * and leaves the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactDeleteCallback extends Callback2<Object> {

    final DRPContactDetailActivity activity;

    ContactDeleteCallback(DRPContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ToastUtils.showToast("联系人删除成功");
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
    }
}
