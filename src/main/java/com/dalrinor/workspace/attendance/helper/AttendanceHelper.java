/*
 * Static helpers for the attendance module: the attendance API path, a preferences store cached in
 * a static field, user lookups passed on to UserManager, a day-start time calculation and a status
 * bit test. The only shared state is the cached SPUtils; getPrefs creates it on first use, and
 * clearCachedPrefs drops it so the next call builds a new one from DbFileNames.getPrefsName.
 */
package com.dalrinor.workspace.attendance.helper;

import app.log.LogUtil2;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatusType;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AttendanceHelper {
    private static SPUtils prefs;
    /**
     * Single-bit flags that matchesStatusMask checks in order.
     */
    private static Integer[] statusFlags = new Integer[]{1, 2, 4, 8, 16};


    public static String getAttendanceDir() {
        return AppUtils2.getHttpApiUrl() + "/Attendance";
    }



    public static void clearCachedPrefs() {
        prefs = null;
    }

    public static User getLoginUser4() {
        return UserManager.getInstance().getLoginUser();
    }

    public static SPUtils getPrefs() {
        if (prefs == null)
            prefs = new SPUtils(DbFileNames.getPrefsName("attendance"));
        return prefs;
    }

    public static String getUserIdString() {
        // Concatenating with an empty string yields the id as decimal text.
        return "" + UserManager.getInstance().getUserId();
    }

    /**
     * Returns the start of the sign-in day in the default time zone, since GregorianCalendar uses
     * that zone.
     */
    public static long getDayStartMillis(long signTimeMills) {
        Date date = new Date(signTimeMills);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The Calendar still holds the original milliseconds; replacing the last three digits of
        // the text with "000" clears them, which assumes a 13-digit value, e.g. 1700006400789
        // becomes 1700006400000.
        String startTimeStamp = String.valueOf(calendar.getTimeInMillis());
        return Long.parseLong(startTimeStamp.substring(0, 10) + "000");
    }

    public static void displayAvatar(UserIconImageView imageView, long userId) {
        UserManager.getInstance().displayUserAvatar(imageView, userId);
    }

    public static void loadUserInfo(Long userId, DMListener<DBUserInfo> callback) {
        UserManager.getInstance().getUserDataManager().getUserInfo(userId, callback);
    }

    public static void loadDepartments(long userId, DMListener<List<DBDepartment>> callback) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(userId, callback);

    }

    public static String getMemberName3(Long userId) {
        return UserManager.getInstance().getUserDataManager().getMemberName(userId);
    }

    /**
     * 任一状态位与status相与的结果等于requiredStatus即为true
     *
     * @param status         待判断的状态码
     * @param requiredStatus 和status匹配的条件值
     */
    public static boolean matchesStatusMask(int status, int requiredStatus) {
        // Returns true as soon as one flag's masked bit equals requiredStatus. E.g. status 6 and
        // required 4: flags 1 and 2 give 0 and 2, then flag 4 gives 4, so the result is true.
        // Required 0 is true if any of the five bits is clear in status, and a value with more
        // than one bit set, like 6, never matches.
        for (int i = 0; i < statusFlags.length; i++) {
            if ((status & statusFlags[i]) == requiredStatus) {
                return true;
            }
            LogUtil2.logError(AttendanceStatusType.statusOf((8 & statusFlags[i])).statusName());
        }
        return false;
    }

    public static void putLong2(String key, long time) {
        AttendanceHelper.getPrefs().putLong(key, time);
    }

    public static long getLong2(String key) {
        // Returns 0 when the key was never stored.
        return AttendanceHelper.getPrefs().getLong(key, 0);
    }



}
