/*
 * Handles the reply to revoking a sent salary slip, reaching the activity through its host click
 * listener; the revoke dialog closes on both outcomes.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryRevokeCallback implements IMResultListener {
    final SalaryRevokeClickListener host;

    SalaryRevokeCallback(SalaryRevokeClickListener host) {
        this.host = host;
    }

    @Override
    public void onError(String message) {
        host.activity.revokeDialog.dismiss();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("撤回成功");
        // On success the screen's status is set to the revoked code before the dialog closes.
        host.activity.updateStatus(WagesItemEnum.SEND_REVOKE.getStatusCode());
        host.activity.revokeDialog.dismiss();
    }
}
