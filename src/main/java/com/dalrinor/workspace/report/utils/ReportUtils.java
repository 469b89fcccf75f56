/*
 * Provides static helpers for the report feature. They hold two lazily created preference stores,
 * one for report data and one for drafts, and forward user, member and department lookups to
 * UserManager. Incremental download times are saved in the report store under the key constants
 * below and read back as 0 when absent. After cleanUtils() the next getter call opens a fresh
 * store.
 */
package com.dalrinor.workspace.report.utils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.telnozo.utils.SharedPreferencesUtils;

import java.util.List;

public class ReportUtils {
    /**
     * Created on the first getSpReport() call and reset to null by cleanUtils(); spReportDraft
     * works the same way through getSpReportDraft().
     */
    private static SharedPreferencesUtils spReport;
    private static SharedPreferencesUtils spReportDraft;
    private static final String REPORT = "report";

    /**
     * spReport key start
     */
    public static final String REPORT_LIST_INCREMENT = "REPORT_LIST_INCREMENT";
    /**
     * The increment keys name entries in the report store that are written by setIncrementTime and
     * read by getIncrementTimes.
     */
    public static final String REPORT_COMMENT_LIST_INCREMENT = "REPORT_COMMENT_LIST_INCREMENT";
    /**
     * 定时下载第一个
     */
    public static final String REPORT_MY_LIST_INCREMENT_DOWN = "REPORT_MY_LIST_INCREMENT_DOWN";
    /**
     * 定时下载第二个
     */
    public static final String REPORT_MY_LIST_INCREMENT_DB = "REPORT_MY_LIST_INCREMENT_DB";
    /**
     * 定时下载第一个
     */
    public static final String REPORT_OTHER_LIST_INCREMENT_DOWN = "REPORT_OTHER_LIST_INCREMENT_DOWN";
    /**
     * 定时下载第二个
     */
    public static final String REPORT_OTHER_LIST_INCREMENT_DB = "REPORT_OTHER_LIST_INCREMENT_DB";

    /**
     * spReport key end
     */

    public static void cleanUtils() {
        // Both handles are dropped, and the next getSpReport() or getSpReportDraft() builds a
        // new one.
        spReport = null;
        spReportDraft = null;
    }

    public static SharedPreferencesUtils getSpReport() {
        // The file name comes from CommonUtil.getFileName with the "report" prefix, so this store
        // is separate from the "reportDraft" one.
        if (spReport == null)
            spReport = new SharedPreferencesUtils(DalrinorApplication.getInstance(), CommonUtil.getFileName(REPORT));
        return spReport;
    }

    public static SharedPreferencesUtils getSpReportDraft() {
        if (spReportDraft == null)
            spReportDraft = new SharedPreferencesUtils(DalrinorApplication.getInstance(), CommonUtil.getFileName("reportDraft"));
        return spReportDraft;
    }

    public static User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static void getInfo(String orgId, final DMListener<DBDepartment> listener) {
        // An empty orgId is looked up as department 0. A null orgId throws NullPointerException at
        // equals, and non-numeric text throws NumberFormatException from Long.parseLong before any
        // lookup starts.
        UserManager.getInstance().getUserDataManager().getDepartment(orgId.equals("") ? 0 : Long.parseLong(orgId), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment data) {
                // The wrapper passes the department straight through, including a null one, to the
                // caller's listener.
                listener.onFinish(data);
            }
        });
    }

    public static String getUserId() {
        // Appending "" turns whatever UserManager returns into a String.
        return UserManager.getInstance().getUserId() + "";
    }

    public static void displayHeadImage(UserIconImageView iconImageView, long uid) {
        UserManager.getInstance().displayUserAvatar(iconImageView, uid);
    }

    /**
     * 获取成员信息
     */
    public static void getMemberList(List ids, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(ids, listener);
    }

    public static void getMember(Long uid, DMListener<DBUserInfo> listener) {
        UserManager.getInstance().getUserDataManager().getUserInfo(uid, listener);
    }

    public static String getMemberName(Long uid) {
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }

    public static void getDeptByUid(long uid, DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid, listener);
    }

    /**
     * 设置增量下载时间点
     */
    public static void setIncrementTime(String key, long time) {
        // The time is saved as an object under the caller's key, usually one of the increment
        // constants above.
        getSpReport().setObject(key, time);
    }

    public static long getIncrementTimes(String key) {
        long time = 0;
        // A missing key yields 0, so the first incremental fetch for that key starts from time
        // zero; getObject is only reached when the key exists.
        if (getSpReport().contains(DalrinorApplication.getInstance(), key)) {
            time = getSpReport().getObject(key, long.class);
        }
        return time;
    }
}
