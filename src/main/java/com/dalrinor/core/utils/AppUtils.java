package com.dalrinor.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dalrinor.foundation.utils.AppContextHolder;

public class AppUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    /** Whether some installed app opens the url (a scheme such as "weixin://"). */
    public static boolean isAppInstalled(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isAliPayInstalled(Context context) {
        return isPackageInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isBaiduMapInstalled() {
        return isPackageInstalled(AppContextHolder.getContext(), "com.baidu.BaiduMap");
    }

    public static boolean isGdMapInstalled() {
        return isPackageInstalled(AppContextHolder.getContext(), "com.autonavi.minimap");
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return null;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }
}
