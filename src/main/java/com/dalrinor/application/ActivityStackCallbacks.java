package com.dalrinor.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalrinor.utils.ActivityHelper;

/** Keeps every screen of the app in the open-activity stack (ActivityHelper), from its creation to its end. */
class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityHelper.onCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityHelper.onDestroy(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
