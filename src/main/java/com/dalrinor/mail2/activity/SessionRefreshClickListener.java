/*
 * Click handler that cancels any edit in progress through EditManager and then rebuilds the
 * session screen's title bar.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

import com.dalrinor.mail.edit.EditManager;

class SessionRefreshClickListener implements View.OnClickListener {

    final Mail2SessionActivity activity;

    SessionRefreshClickListener(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditManager.getInstance().cancelEdit();
        activity.initTitleBar();
    }
}
