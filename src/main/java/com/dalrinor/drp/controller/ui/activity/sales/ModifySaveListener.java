/*
 * Reports a modify save on the return edit screen. A result of any value dismisses loading, shows
 * a success toast and finishes the activity; a message runs the base handling, dismisses loading
 * and shows the message text, leaving the activity open.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class ModifySaveListener extends Callback2 {
    final DRPEditSalesReturnActivity activity;

    ModifySaveListener(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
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
