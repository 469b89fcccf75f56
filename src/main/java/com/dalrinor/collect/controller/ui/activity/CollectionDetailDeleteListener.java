package com.dalrinor.collect.controller.ui.activity;

import com.dalrinor.collect.data.manager.CollectDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.http.callback.HttpCallback;

class CollectionDetailDeleteListener extends HttpCallback {
    final CollectionDetailActivity activity;

    CollectionDetailDeleteListener(CollectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ToastUtils.showToast("删除成功");
        CollectDataManager.getInstance().refresh();
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        // On failure only the loading indicator is dismissed; the screen stays open.
        super.onMessage(message);
        ToastUtils.showToast("删除失败");
        activity.dismissLoading();
    }
}
