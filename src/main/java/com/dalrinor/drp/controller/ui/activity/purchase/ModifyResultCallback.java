/*
 * Save callback for DRPEditPurchaseReturnActivity. Any result, whatever its value, counts as
 * success: the indicator hides, the success toast shows and the activity finishes. A message keeps
 * the screen open and shows its text as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ModifyResultCallback extends Callback2 {
    final DRPEditPurchaseReturnActivity activity;

    ModifyResultCallback(DRPEditPurchaseReturnActivity activity) {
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
