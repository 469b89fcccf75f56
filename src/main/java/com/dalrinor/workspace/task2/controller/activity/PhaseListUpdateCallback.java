/*
 * Ends the loading state after the stage list update request, on success or failure. A failure
 * also shows the server message, and neither path changes the stage list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PhaseListUpdateCallback implements HttpInterface<Object> {
    final PhaseListEditClickListener owner;

    PhaseListUpdateCallback(PhaseListEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String msg) {
        owner.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        owner.activity.dismissLoading();
    }
}
