/*
 * Handles the server's answer to deleting the selected collected expressions. Both outcomes
 * dismiss the loading view and show a toast; on success the selection is cleared, the delete label
 * is rewritten and the expression list is reloaded through initData.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class ChatExpressionDeleteListener implements IMResultListener {
    final ChatExpressionCollectActivity activity;

    ChatExpressionDeleteListener(ChatExpressionCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
       ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        ToastUtils.showToast("表情已删除");
        activity.clearSelection();
        // The label shows the count still held in selectedExpressions after clearSelection, for
        // example "删除(2)" for two entries, or plain "删除" when the list is empty.
        activity.tvDel.setText(activity.selectedExpressions.size()>0? "删除("+ activity.selectedExpressions.size()+")" : "删除");
        activity.initData();
    }
}
