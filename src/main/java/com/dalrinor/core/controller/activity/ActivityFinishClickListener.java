/*
 * Click handler that forwards any tap on its view to the owning activity's activityDidFinish
 * method.
 */
package com.dalrinor.core.controller.activity;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {


    final WebViewBaseActivity activity;

    ActivityFinishClickListener(WebViewBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityDidFinish();
    }
}
