/*
 * Receives the reply to the principal transfer request: success shows a toast and reruns the
 * detail screen's initData, and failure shows the reason as a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ProjectTransferCallback implements HttpInterface<Long> {

    final PrincipalTransferConfirmListener owner;

    ProjectTransferCallback(PrincipalTransferConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Long data) {
        ToastUtils.showToast("项目转交成功");
        // Reaches ProjectDetailActivity through the confirm listener and its checked listener.
        owner.owner.activity.initData();
    }

    @Override
    public void onFail(String reason) {
        ToastUtils.showToast(reason);
    }
}
