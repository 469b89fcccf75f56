/*
 * Handles the result of deleting a contact from ContactDetailActivity: it dismisses the loading
 * indicator either way. On failure it shows the server message and keeps the screen open; on
 * success it confirms and closes the detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactDeleteCallback extends ResultCallBack<Object> {
    final ContactDetailActivity activity;

    ContactDeleteCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人删除成功");
        // finish runs last, after the loading indicator and toast, so the user leaves the detail
        // of a contact that no longer exists.
        activity.finish();
    }
}
