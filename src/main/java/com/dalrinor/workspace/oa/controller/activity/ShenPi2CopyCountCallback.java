/*
 * Shows the cc'd approval count as a badge on ShenPi2Activity: hidden when zero, otherwise shown
 * with the number, capped at "99+".
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * 审批2 - 抄送计数回调
 */
class ShenPi2CopyCountCallback implements DMListener<Integer> {
    final ShenPi2Activity activity;

    ShenPi2CopyCountCallback(ShenPi2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer result) {
        // Comparing the Integer with 0 unboxes it, so a null result throws NullPointerException.
        if (result == 0) {
            activity.tvCopyApprvoalCount.setVisibility(View.GONE);
        } else {
            activity.tvCopyApprvoalCount.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", so 150 displays "99+" and 99 displays "99".
            if (result.intValue() > 99) {
                activity.tvCopyApprvoalCount.setText("99+");
            } else {
                activity.tvCopyApprvoalCount.setText(result.toString());
            }
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
