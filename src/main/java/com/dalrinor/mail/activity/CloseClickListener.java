/*
 * Closes the search screen on any click by finishing the MailSearchActivity it was given.
 */
package com.dalrinor.mail.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MailSearchActivity activity;

    CloseClickListener(MailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
