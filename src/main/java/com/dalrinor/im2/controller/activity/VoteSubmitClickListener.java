/*
 * Guards vote submission. An end time earlier than the current time shows a toast and blocks the
 * submit. Otherwise the activity's submit runs.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class VoteSubmitClickListener implements View.OnClickListener {
    final VoteCreateActivity activity;

    VoteSubmitClickListener(VoteCreateActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        // Both sides are epoch milliseconds. An end time equal to the current millisecond is not
        // less than it, so it still passes.
        if (this.activity.endTime < System.currentTimeMillis()) {
            ToastUtils.showToast("\u7ed3\u675f\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f53\u524d\u65f6\u95f4!");
            return;
        }
        this.activity.submit();
    }
}
