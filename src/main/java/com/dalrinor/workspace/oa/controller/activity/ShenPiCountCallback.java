/*
 * Shows the cc'd approval count badge on ShenPiActivity: hidden when zero, otherwise visible with
 * the count.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * 审批 - 抄送计数回调
 */
class ShenPiCountCallback implements DMListener<Integer> {
    final ShenPiActivity activity;

    ShenPiCountCallback(ShenPiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer result) {
        // Unboxing for this comparison means a null result throws NullPointerException rather than
        // hiding the badge.
        if (result == 0) {
            activity.copyApprovalCount.setVisibility(View.GONE);
        } else {
            activity.copyApprovalCount.setVisibility(View.VISIBLE);
            // Anything above 99 is shown as "99+", so 100 displays "99+" while 42 displays "42".
            if (result.intValue() > 99) {
                activity.copyApprovalCount.setText("99+");
            } else {
                activity.copyApprovalCount.setText(result.toString());
            }
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
