/*
 * Click handler that dismisses the server configuration screen by finishing the activity passed to
 * its constructor.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

class ConfigCloseClickListener implements View.OnClickListener {

    final Mail2ConfigActivity activity;

    ConfigCloseClickListener(Mail2ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
