/*
 * Handles the save result for the return edit screen. A result dismisses loading, shows a success
 * toast and finishes the activity; a message dismisses loading and shows that text, so the screen
 * stays open for another try.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class EditSaveListener extends Callback2 {
    final DRPEditSalesReturnActivity activity;

    EditSaveListener(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        activity.dismissLoading();
        ToastUtils.showToast("修改成功");
        activity.finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
