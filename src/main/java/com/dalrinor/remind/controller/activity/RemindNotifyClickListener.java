/*
 * On click, asks RemindDataManager to change the notify status of the remind identified by
 * RemindDetailActivity's detailId and sends the reply to a WithdrawRemindListener built on this
 * listener.
 */
package com.dalrinor.remind.controller.activity;

import android.view.View;

import com.dalrinor.remind.model.manager.RemindDataManager;

class RemindNotifyClickListener implements View.OnClickListener {

    final RemindDetailActivity activity;

    RemindNotifyClickListener(RemindDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        RemindDataManager.getInstance().putRemindNotifyStatus(activity.detailId,
                0,
                new WithdrawRemindListener(this));
    }
}
