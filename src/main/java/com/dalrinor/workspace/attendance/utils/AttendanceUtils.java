/*
 * Static helpers for the attendance screens. getDayStartTime works out the start of a day,
 * isContainStatus matches a status against a bit mask, and two methods save and read full-update
 * times in a lazily created SPUtils store. The remaining methods pass user, department and avatar
 * requests to the UserManager singleton, and the results come back through DMListener callbacks.
 */
package com.dalrinor.workspace.attendance.utils;

import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatusType;
import com.telnozo.utils.log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AttendanceUtils {
    /**
     * Built on the first getSpAttendance call and then reused. cleanUtils sets it back to null.
     */
    private static SPUtils spAttendance;
    private static final String ATTENDANCE = "attendance";

    public static final String ATTENDANCE_LIST_INCREMENT = "ATTENDANCE_LIST_INCREMENT";
    public static final String ATTENDANCE_LIST_INCREMENT_HISTORY = "ATTENDANCE_LIST_INCREMENT_HISTORY";
    public static void cleanUtils() {
        // After this, the next getSpAttendance call builds a new SPUtils from
        // CommonUtil.getFileName(ATTENDANCE).
        spAttendance = null;
    }

    public static SPUtils getSpAttendance() {
        if (spAttendance == null) {
            spAttendance = new SPUtils(CommonUtil.getFileName(ATTENDANCE));
        }
        return spAttendance;
    }

    /**
     * 获取这一天的开始时间
     * @param currentTime  这一天中任意一个时间
     * @return  返回这一天的开始时间（毫秒，精确到秒）
     */
    public static long getDayStartTime(long currentTime) {
        Date date =new Date(currentTime);
        // The calendar uses the default time zone, so "start of day" means local midnight.
        Calendar calendarBegin = new GregorianCalendar();
        calendarBegin.setTime(date);
        calendarBegin.set(Calendar.HOUR_OF_DAY, 0);
        calendarBegin.set(Calendar.MINUTE, 0);
        // Calendar.MILLISECOND is not reset here, so the millisecond part survives into
        // getTimeInMillis.
        calendarBegin.set(Calendar.SECOND, 0);
        String mills =String.valueOf(calendarBegin.getTimeInMillis());
        // For a 13-digit value, keeping the first ten digits and appending "000" drops the
        // leftover milliseconds, so 1700000000123 becomes 1700000000000.
        long d =Long.parseLong(mills.substring(0,10)+"000");
        return d;
    }

    public static User getLoginUser(){
        return UserManager.getInstance().getLoginUser();
    }

    public static long getCompanyId(){
        return UserManager.getInstance().getCompanyId();
    }

    public static String getUserId(){
        // String concatenation turns the numeric id into its decimal text.
        return ""+UserManager.getInstance().getUserId();
    }

    public static void displayHeadImage(UserIconImageView imageView, long userId){
         UserManager.getInstance().displayUserAvatar(imageView, userId);
    }

    public static void getMemberList(List userIds, DMListener<List<DBUserInfo>> dmListener){
        UserManager.getInstance().getUserDataManager().getUserList(userIds,dmListener);
    }

    public static void getMember(Long userId,DMListener<DBUserInfo> dmListener){
        UserManager.getInstance().getUserDataManager().getUserInfo(userId,dmListener);
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener){
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid,listener);
    }

    public static String getMemberName(Long userId){
        return UserManager.getInstance().getUserDataManager().getMemberName(userId);
    }

    //测试数据,在实际应用中,只能存在其中的一个状态,把这种限制考虑在内
    private  static Integer[] test = new Integer[] {1,2,4,8,16};

    /**
     * 判断状态协议
     *
     * @param status 根据位运算设计出五种状态 [上班未打卡：第1位为1，下班未打卡：第2位为1，上班打卡且非正常：第3位为1，下班打卡且非正常：第4位为1，休息：第5位为1]
     * @return true 包含status状态 false:不包含status状态
     */
    public static boolean isContainStatus(int status, int currentType) {
        //存在
        for (int i = 0; i < test.length; i++) {
            // Each mask is ANDed with status and the result is compared to currentType. For status
            // 5 and currentType 4, the checks give 5&1=1, then 5&2=0, then 5&4=4, so it returns
            // true. With currentType 0, it returns true at the first mask bit that status lacks.
            if ((status & test[i]) == currentType){
                return true;
            }
            log.e(AttendanceStatusType.statusOf(8&test[i]).statusName());
        }
        //不存在
        return false;
    }

    /**
     *保存考勤列表全量更新时间
     * @param key           ATTENDANCE_LIST_INCREMENT：现有人员
     *                      ATTENDANCE_LIST_INCREMENT_HISTORY：历史人员
     */
    public static void setIncrementTime(String key, long value){
        // Stores the value under the given key, which is meant to be one of the two
        // ATTENDANCE_LIST_INCREMENT constants.
        getSpAttendance().putLong(key,value);
    }

    /**
     *获取考勤列表全量更新时间
     * @param key           ATTENDANCE_LIST_INCREMENT：现有人员
     *                      ATTENDANCE_LIST_INCREMENT_HISTORY：历史人员
     */
    public static long getIncrementTimes(String key){
        // Returns 0 when nothing has been saved under the key yet.
        return getSpAttendance().getLong(key,0L);
    }

}
