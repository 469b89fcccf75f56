/*
 * Writes the pending approval count into ShenPiActivity's badge text without changing the badge's
 * visibility.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * 审批 - 待审批数量文字回调
 */
class ShenPiCountTextCallback implements DMListener<Integer> {
    final ShenPiActivity activity;

    ShenPiCountTextCallback(ShenPiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer result) {
        // String concatenation turns a null count into the text "null" and shows zero as "0".
        activity.needApprovalBadge.setText(result + "");
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
