/*
 * Shows the pending approval count badge on ShenPi2Activity: visible with the exact number when
 * positive, hidden otherwise.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * 审批2 - 待审批数量回调
 */
class ShenPi2NeedCountCallback implements DMListener<Integer> {
    final ShenPi2Activity activity;

    ShenPi2NeedCountCallback(ShenPi2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer result) {
        // Null, zero and negative counts all hide the badge; unlike the cc badge there is no 99+
        // cap, so 150 shows as "150".
        if (result != null && result.intValue() > 0) {
            activity.tvNeedApprvoalCount.setVisibility(View.VISIBLE);
            activity.tvNeedApprvoalCount.setText(result + "");
        } else {
            activity.tvNeedApprvoalCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
