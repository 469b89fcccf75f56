/*
 * Handles the outcome of deleting a collection item. On success it toasts, starts an incremental
 * sync, hides the loading indicator and closes the detail screen. On failure it toasts and hides
 * the loading indicator.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.common.callback2.Callback2;

class CollectionDetailDeleteListener extends Callback2 {
    final CollectionDetailActivity activity;

    CollectionDetailDeleteListener(CollectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ToastUtils.showToast("删除成功");
        CollectManager.getInstance().syncIncrement();
        activity.dismissLoading();
        // Loading is dismissed before finish so the indicator is gone when the screen closes.
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        // The base message handling runs first; the detail screen stays open after a failure.
        super.onMessage(message);
        ToastUtils.showToast("删除失败");
        activity.dismissLoading();
    }
}
