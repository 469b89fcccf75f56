package com.dalrinor.utils;

import android.app.Activity;

import com.dalrinor.foundation.activitystack.ActivityStack;

/** The app's open activities, kept in the one ActivityStack; the last one added is the current one. */
public class WActivityManager {

    private static WActivityManager instance;

    public static synchronized WActivityManager getInstance() {
        if (instance == null) {
            instance = new WActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityStack.getInstance().push(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    public Activity currentActivity() {
        return ActivityStack.getInstance().peek();
    }

    /** Finishes every activity but the current one. */
    public void finishOtherAcitivity() {
        ActivityStack.getInstance().finishAllBut(currentActivity());
    }
}
