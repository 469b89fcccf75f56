/*
 * Result callback for a salary revoke. It reaches the list fragment through the dialog listener
 * that created it, closes that fragment's dialog, then shows the error text or 撤回成功.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RevokeResultListener implements IMResultListener {
    final RevokeSalaryDialogListener owner;

    RevokeResultListener(RevokeSalaryDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String content) {
        owner.fragment.dialog.dismiss();
        ToastUtils.showToast(content);
    }

    @Override
    public void onSuccess() {
        owner.fragment.dialog.dismiss();
        ToastUtils.showToast("撤回成功");
    }
}
