package com.dalrinor.mail.manager;

import android.app.Activity;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.FlagListenerStub;

class UiRefreshListener extends FlagListenerStub {
    final MailFolderSyncTask owner;
    UiRefreshListener(MailFolderSyncTask owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess() {
        // Posts the refresh to the UI thread of the top activity, so peek() must return an
        // activity here.
        Activity activity = ActivityStack.getInstance().peek();
        activity.runOnUiThread(new MailRefreshTask(this));
    }
}
