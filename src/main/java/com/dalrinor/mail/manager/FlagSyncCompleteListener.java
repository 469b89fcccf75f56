/*
 * A completion callback for the delete that FlagSyncDialogListener starts. On success it hides the
 * owner's loading indicator, then runs MailSyncCompleteTask on the top activity's UI thread to
 * finish the work there.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.FlagListenerAdapter;

class FlagSyncCompleteListener extends FlagListenerAdapter {
    final FlagSyncDialogListener owner;

    FlagSyncCompleteListener(FlagSyncDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.owner.hideLoading();
        Activity activity = ActivityStack.getInstance().peek();
        activity.runOnUiThread(new MailSyncCompleteTask(this));
    }
}
