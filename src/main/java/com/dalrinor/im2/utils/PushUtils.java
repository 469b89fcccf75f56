/*
 * Gathers small helpers used around push handling. They cover file name and type lookups delegated
 * to file utilities, a URL shape check and a stored push token. They also request storage
 * permission that leads to the image selector, open the user profile screen and check the
 * notification app-op by reflection.
 */
package com.dalrinor.im2.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.user.controller.activity.UserInfoActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtils {
    /**
     * One shared store; saveToken and getToken use the same key, so the last saved token wins.
     */
    private static SPUtils tokenStore = new SPUtils("push_token");

    public static String fileNameOf(String fileUrl){
        return FileUtils.getFileName(fileUrl);
    }

    public static boolean isUrl(String ss){
        // The whole string must match: a run of characters from the A-z class, then "://", then no
        // whitespace; a string with a space anywhere after the scheme fails.
        Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher m = p.matcher(ss);

        return m.matches();
    }

    public static boolean isNumericString(String str) {
        return RegularUtils.isNumeric(str);
    }

    public static void saveToken(String pushToken){
        tokenStore.putString("push_token_key", pushToken);
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getToken(){
        return tokenStore.getString("push_token_key", "");
    }

    public static String fileTypeOf(String fileNameOrPath){
        return com.dalrinor.core.utils.FileUtils.getFileType(fileNameOrPath);
    }

    /**
     * The activity must be a BasicActivity; once permission is granted, the callback opens the
     * image selector.
     */
    public static void requestStoragePermission(Activity context){
        ((BasicActivity) context).checkHasSelfPermissions(new GalleryPermissionCallback(context),
                PermissionEnum.EXTERNAL_STORAGE.permission());
    }

    public static void openUserInfo(Context context, String uid) {
        // A null uid quietly does nothing.
        if(uid == null){
            return;
        }

        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * AppOpsManager exists from API 19, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            int value = (int)opPostNotificationValue.get(Integer.class);
            // True only when the op mode equals MODE_ALLOWED.
            return ((int)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any of the reflective failures caught above reports notifications as disabled.
        return false;
    }
}
