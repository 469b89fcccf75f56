package com.dalrinor.mail.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.FlagListenerStub;

class UiRefreshListener extends FlagListenerStub {
    final MailFolderSyncTask owner;
    UiRefreshListener(MailFolderSyncTask owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess() {
        // Posts the refresh to the UI thread of the top activity, or to the main looper when
        // no activity is on the stack.
        Activity activity = ActivityStack.getInstance().peek();
        if (activity != null) {
            activity.runOnUiThread(new MailRefreshTask(this));
        } else {
            new Handler(Looper.getMainLooper()).post(new MailRefreshTask(this));
        }
    }
}
