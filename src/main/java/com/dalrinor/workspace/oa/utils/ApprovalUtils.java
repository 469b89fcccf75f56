package com.dalrinor.workspace.oa.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

public class ApprovalUtils {

    private static SPUtils prefs;

    /**
     * The next getPrefs() call then builds a new SPUtils and asks DbFileNames for the file name
     * again.
     */
    public static void resetPrefs() {
        prefs = null;
    }

    public static void getUserDepartmentsById(long userId, DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(userId, listener);
    }

    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static SPUtils getPrefs() {
        if(prefs == null) {
            prefs = new SPUtils(DbFileNames.getFileName("approval_2"));
        }
        return prefs;
    }


    public static String getUserId() {
        // Concatenating with "" turns the numeric id into its decimal text.
        return UserManager.getInstance().getUserId() + "";
    }

    public static void getDepartmentByStringId(String deptId, DMListener<DBDepartment> listener) {
        // A null or empty deptId becomes 0. Any other non-numeric text throws
        // NumberFormatException.
        long id = (deptId != null && !deptId.equals("")) ? Long.parseLong(deptId) : 0;
        UserManager.getInstance().getUserDataManager().getDepartment(id, new DepartmentListenerAdapter(listener));
    }

    /**
     * For example, an API URL of "X" gives "X/Approve", and a request appending "/ReadLog" then
     * targets "X/Approve/ReadLog".
     */
    public static String getApproveBaseUrl() {
        return AppUtils2.getHttpApiUrl() + "/Approve";
    }

    public static void displayUserAvatar(UserIconImageView imageView, long id) {
        UserManager.getInstance().displayUserAvatar(imageView, id);
    }

    public static void getUserListByIds(List<Long> ids, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(ids, listener);
    }

    public static void getUserInfoById(Long id, DMListener<DBUserInfo> listener) {
        // id must not be null, because unboxing it throws NullPointerException.
        UserManager.getInstance().getUserDataManager().getUserInfo(id.longValue(), listener);
    }

    public static String getMemberName(Long uid) {
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    public static void getDepartmentById(long id, DMListener<DBDepartment> listener){
        UserManager.getInstance().getUserDataManager().getDepartment(id,listener);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity){
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        return outMetrics;
    }

    public static void putPrefLong(String key, long value) {
        getPrefs().putLong(key, value);
    }

    public static long getPrefLong(String key) {
        // A key that was never stored reads as 0.
        return getPrefs().getLong(key, 0l);
    }

    public static List<DBUserInfo> getUsersByDeptId(long deptId) {
        return UserManager.getInstance().getUserDataManager().getUserInfoByDeptId(deptId);
    }
}
