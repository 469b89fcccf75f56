/*
 * Handles the result of saving a contact edit, and both outcomes dismiss the loading indicator. A
 * failure toasts the server message and keeps the screen open, while a success toasts a
 * confirmation and finishes ContactEditActivity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactSaveCallback extends ResultCallBack<Object> {
    final ContactEditActivity activity;

    ContactSaveCallback(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人编辑成功");
        activity.finish();
    }
}
