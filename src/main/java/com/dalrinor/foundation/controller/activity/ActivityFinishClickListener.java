/*
 * Click handler that hands its BasicBarActivity an ActivityDidFinishListener pointing back to this
 * listener, so a later positive answer reaches the same activity.
 */
package com.dalrinor.foundation.controller.activity;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final BasicBarActivity activity;

    ActivityFinishClickListener(BasicBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityWillDidFinish(new ActivityDidFinishListener(this));
    }
}
