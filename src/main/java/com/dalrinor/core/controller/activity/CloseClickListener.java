/*
 * Click handler that closes the owning web view activity by calling its finish method on any tap.
 */
package com.dalrinor.core.controller.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WebViewBaseActivity activity;

    CloseClickListener(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
