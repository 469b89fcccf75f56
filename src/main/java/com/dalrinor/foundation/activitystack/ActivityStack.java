package com.dalrinor.foundation.activitystack;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Stack;

/** The open activities, the most recent on top. */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> stack = new Stack<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /** Puts the activity on top; one already kept moves there. */
    public void push(Activity activity) {
        stack.remove(activity);
        stack.push(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    public Activity peek() {
        return stack.isEmpty() ? null : stack.peek();
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : stack) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    public void finishActivities(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.getClass().equals(cls)) {
                stack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllBut(Activity kept) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity != kept) {
                activity.finish();
                stack.remove(activity);
            }
        }
    }

    public void startAndFinish(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }
}
