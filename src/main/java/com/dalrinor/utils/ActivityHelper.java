/*
 * Static helpers for activities: onCreate and onDestroy register and unregister an activity with
 * WActivityManager, and isTopActivity checks whether the given activity is the top of the
 * foreground task.
 */
package com.dalrinor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.telnozo.utils.log;

import java.util.List;

/**
 * 类名 ActivityHelper
 * Activity的辅助类，加入自定义的功能函数
 */

public class ActivityHelper {

    /**
     * 创建时加入 Activity 管理
     */
    public static void onCreate(Activity activity) {
        WActivityManager.getInstance().addActivity(activity);
    }

    /**
     * 销毁时移出 Activity 管理
     */
    public static void onDestroy(Activity activity) {
        WActivityManager.getInstance().removeActivity(activity);
    }

    /**
     * 判断是否为栈顶 Activity
     */
    public static boolean isTopActivity(Activity activity) {

        ActivityManager am = (ActivityManager) activity.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested. getRunningTasks has been deprecated since API
        // 21, and from then on it returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        String cmpNameTemp = null;
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            cmpNameTemp = runningTaskInfo.get(0).topActivity.toString();
            log.e("cmpNameTemp:" + cmpNameTemp);
        }
        if (cmpNameTemp == null) {
            return false;
        }

        // Compares component names as strings, so a match needs the same package and class.
        return cmpNameTemp.equals(activity.getComponentName().toString());
    }

}
