/*
 * Hides the detail activity's loading layout; the bridge posts it with runOnUiThread because view
 * changes must happen on the UI thread, and it checks the context type first.
 */
package com.dalrinor.mail.view;

import android.view.View;

import com.dalrinor.mail.activity.MailDetailActivity;

class HideLoadingRunnable implements Runnable {
    final MailDetailJsBridge owner;

    HideLoadingRunnable(MailDetailJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MailDetailActivity activity = (MailDetailActivity) owner.context;
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
