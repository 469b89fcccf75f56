/*
 * Static helpers for attendance code. One computes the start of a day as a millisecond timestamp.
 * Most of the others pass straight through to the UserManager singleton: the login user, company
 * and user ids, avatar display, and user or department lookups whose results arrive through
 * DMListener callbacks. One tests a status value against a fixed table of single-bit flags.
 */
package com.dalrinor.oa.attendance.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatusType;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.telnozo.utils.log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AttendanceUtils {

    /**
     * Single-bit masks that isContainStatus walks in order; a status is treated as a sum of these
     * flags.
     */
    private static Integer[] test = {1,2,4,8,16};

    public static long getDayStartTime(long time) {
        Date date = new Date(time);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0); //0-23
        calendar.set(Calendar.MINUTE, 0);   //0-59
        calendar.set(Calendar.SECOND, 0);   //0-59
        // Drops sub-second precision, since the milliseconds field is never cleared. It keeps the
        // first ten digits of the millisecond string and appends "000", so 1700000000123 becomes
        // 1700000000000. This relies on the value having exactly 13 digits, and the calendar uses
        // the default time zone.
        long times = Long.parseLong(String.valueOf(calendar.getTimeInMillis()).substring(0,10) + "000");
        return times;
    }
    /**
     * 获取登录用户的信息
     */
    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static long getCompanyId() {
        return UserManager.getInstance().getCompanyId();
    }

    public static String getUserId()
    {
        // Appending "" turns the numeric id into its decimal string.
        return UserManager.getInstance().getUserId()+"";
    }

    //加载头像，调用接口
    public static void displayHeadImage(RoundImageView headIcon, long uid){
        UserManager.getInstance().displayUserAvatar(headIcon, uid);
    }



    //根据用户id，获取多个用户列表，调用接口
    public static void getMemberList(List uids, DMListener<List<DBUserInfo>> listener){
        UserManager.getInstance().getUserDataManager().getUserList(uids,listener);
    }

    //根据用户id，获取单个用户，调用接口
    public static void getMember(Long uid, DMListener<DBUserInfo> listener){
        UserManager.getInstance().getUserDataManager().getUserInfo(uid,listener);
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener)
    {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid,listener);
    }

    //根据用户id，获取单个用户名，调用接口
    public static String getMemberName(Long uid){
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    /**
     * 检测当前的状态  判断是否是特殊情况
     */
    public static boolean isContainStatus(int currentStatus, int conditionStatus){
        // For each mask, the masked status is compared with conditionStatus. For example,
        // currentStatus 6 and conditionStatus 4 give 1&6=0, then 2&6=2, then 4&6=4, which matches
        // and returns true. A conditionStatus of 0 matches at the first mask whose bit is not set
        // in currentStatus.
        for (int i = 0; i < test.length; i++){
            if ((test[i] & currentStatus) == conditionStatus) return true;
            // Runs only after a mask fails to match; the argument is 8 for the mask 8 and 0 for
            // every other mask.
            log.e(AttendanceStatusType.statusOf(test[i] & 8).statusName());
        }
       return false;
    }
}
