/*
 * Handles the result of restoring recycle bin entries, reached through its owner's activity.
 * Failure hides loading and toasts. On success, if edit mode is on, it is left by re-enabling
 * refresh, restoring the default back view and toggling the mode, and the list is then reloaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class RecycleBinRestoreCallback2 extends ResultCallBack {
    final RecycleBinConfirmListener owner;

    RecycleBinRestoreCallback2(RecycleBinConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String s) {
        owner.activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object obj) {
        owner.activity.dismissLoading();
        if (owner.activity.editMode) {
            owner.activity.setRefreshEnabled(true);
            owner.activity.showDefaultBackView();
            owner.activity.toggleEditMode();
        }
        // Runs in both modes, so the list reloads even when edit mode was already off.
        owner.activity.loadByType(true);
    }
}
