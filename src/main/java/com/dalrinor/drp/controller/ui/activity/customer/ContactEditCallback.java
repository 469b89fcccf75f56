/*
 * Handles the reply to a contact edit. Success dismisses loading, shows a fixed toast and finishes
 * the edit screen. Failure runs the base handler, dismisses loading and toasts the message, so the
 * user stays on the form.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactEditCallback extends Callback2<Object> {

    final DRPContactEditActivity activity;

    ContactEditCallback(DRPContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人编辑成功");
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
