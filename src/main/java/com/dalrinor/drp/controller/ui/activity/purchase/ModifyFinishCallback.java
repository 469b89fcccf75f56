/*
 * Callback for saving edits in DRPEditPurchaseReturnActivity. A result hides the loading
 * indicator, shows the success toast and closes the screen. A message hides the indicator and
 * shows its text, leaving the screen open.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ModifyFinishCallback extends Callback2 {
    final DRPEditPurchaseReturnActivity activity;

    ModifyFinishCallback(DRPEditPurchaseReturnActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("修改成功");
        activity.finish();
    }

    @Override public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
