/*
 * Callback that BasicBarActivity receives through activityWillDidFinish: when told the activity
 * will finish, it calls activityDidFinish on the activity held by the click listener that created
 * it.
 */
package com.dalrinor.foundation.controller.activity;

import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;

class ActivityDidFinishListener implements BasicActivityInterfaces.ActivityDidFinish {
    final ActivityFinishClickListener clickListener;

    ActivityDidFinishListener(ActivityFinishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onActivityDidFinish(boolean willFinish) {
        if (willFinish) {
            clickListener.activity.activityDidFinish();
        }
    }
}
