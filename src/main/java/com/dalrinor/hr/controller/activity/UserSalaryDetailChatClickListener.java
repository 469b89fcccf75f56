/*
 * Closes the reminder dialog and opens a chat with the user who operated on the salary detail
 * shown in UserSalaryDetailActivity.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;

class UserSalaryDetailChatClickListener implements View.OnClickListener {

    final UserSalaryDetailActivity activity;

    UserSalaryDetailChatClickListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.remindDialog.dismiss();
        // If no detail has loaded, the dialog still closes but no chat starts. The operator's uid
        // is passed as text.
        if (this.activity.salaryDetail != null) {
            ChatMessageActivity.startChat(this.activity, String.valueOf(this.activity.salaryDetail.getOperation_uid()), "");
        }
    }

}
