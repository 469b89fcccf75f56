package com.dalrinor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/** Keeps the app's open activities; the last one added is the current one. */
public class WActivityManager {

    private static WActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized WActivityManager getInstance() {
        if (instance == null) {
            instance = new WActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes every activity but the current one. */
    public void finishOtherAcitivity() {
        Activity current = currentActivity();
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != current) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
