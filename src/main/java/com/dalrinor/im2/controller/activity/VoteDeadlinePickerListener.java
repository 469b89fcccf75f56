/*
 * Shows a date-time picker preset to the vote's current deadline. A time later than now becomes
 * the new deadline text and value; an earlier or equal time is rejected with a toast and the old
 * deadline is kept. Clearing resets both the text and the value.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.telnozo.view.pickerview.NewTimePickerView;

class VoteDeadlinePickerListener implements View.OnClickListener {
    final VoteCreateActivity voteActivity;

    VoteDeadlinePickerListener(VoteCreateActivity activity) {
        voteActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NewTimePickerView.showTimePicker(voteActivity,
                voteActivity.endTime,
                true,
                NewTimePickerView.Type.ALL,
                date -> {
                    long now = System.currentTimeMillis();
                    // Compared at the moment of choosing, so a time exactly equal to now is
                    // rejected too.
                    if (date.getTime() <= now) {
                        ToastUtils.showToast("截止时间必须大于当前时间");
                    } else {
                        voteActivity.endTimeText.setText(TimeUtils2.formatFullDateTime(date.getTime()));
                        // endTime is in epoch milliseconds, the same unit as
                        // System.currentTimeMillis.
                        voteActivity.endTime = date.getTime();
                    }
                })
                .setOnClearListener(() -> {
                    voteActivity.endTimeText.setText("");
                    // 0 stands for no deadline chosen after a clear.
                    voteActivity.endTime = 0L;
                });
    }
}
