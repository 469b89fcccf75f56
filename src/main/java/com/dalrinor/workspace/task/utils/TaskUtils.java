/*
 * Shared helpers for the task module: key names and module codes, a mapping from module codes to
 * icon drawables and Chinese labels, thin forwards to UserManager for user lookups and avatars,
 * and a lazily built SPUtils store for increment timestamps. getSpTask creates that store on first
 * use. cleanUtils drops it, so the next call builds a new one.
 */
package com.dalrinor.workspace.task.utils;

import com.dalrinor.R;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class TaskUtils {
    public static final String TASK_ = "task";
    /**
     * Key names meant for setIncrementTime and getIncrementTimes.
     */
    public static final String TASK_LIST_INCREMENT = "TASK_LIST_INCREMENT";
    public static final String TASK_LOG_LIST_INCREMENT = "TASK_LOG_LIST_INCREMENT";
    public static final String TASK_COMMENT_LIST_INCREMENT = "TASK_COMMENT_LIST_INCREMENT";

    public static final String TASK_LOG_LIST_INCREMENT_DOWN = "TASK_LOG_LIST_INCREMENT_DOWN";
    public static final String TASK_COMMENT_LIST_INCREMENT_DOWN = "TASK_COMMENT_LIST_INCREMENT_DOWN";

    /**
     * Module codes matched by getRelationIcon and getRelationName; code 116 is matched there only
     * as a bare literal.
     */
    public static final int TASK = 110;
    public static final int CRM = 111;
    public static final int APPROVAL = 112;
    public static final int SERVER = 128;
    public static final int REPORT = 130;

    public static int getRelationIcon(int relationType) {
        int rstr = R.drawable.write_report_2;
        switch (relationType) {
            case CRM:
                rstr = R.drawable.crm_2;
                break;
            case APPROVAL:
                rstr = R.drawable.approval_2;
                break;
            case SERVER:
                rstr = R.drawable.service_2;
                break;
            case REPORT:
                rstr = R.drawable.write_report_2;
                break;
            case 116:
                rstr = R.drawable.attendance_2;
                break;
            case TASK:
                rstr = R.drawable.task_waiting_2;
                break;
            // Unknown codes get the same icon as REPORT.
            default:
                rstr = R.drawable.write_report_2;
        }
        return rstr;
    }

    public static String getRelationName(int relationType) {
        String rstr = "";
        switch (relationType) {
            case CRM:
                rstr = "销售管理";
                break;
            case APPROVAL:
                rstr = "审批管理";
                break;
            case SERVER:
                rstr = "客服管理";
                break;
            case REPORT:
                rstr = "汇报管理";
                break;
            case 116:
                rstr = "考勤管理";
                break;
            case TASK:
                rstr = "任务管理";
                break;
            default:
                // Unknown codes get an empty label, while getRelationIcon still returns an icon
                // for them.
                rstr = "";
        }
        return rstr;
    }

    public static void cleanUtils() {
        // Dropping the instance makes the next getSpTask build a new SPUtils, computing its file
        // name through CommonUtil.getFileName again.
        spTask = null;
    }

    private static SPUtils spTask;

    public static SPUtils getSpTask() {
        if (spTask == null) {
            spTask = new SPUtils(CommonUtil.getFileName(TASK_));
        }
        return spTask;
    }

    /**
     * The raw List is forwarded unchanged to getUserList; the result arrives through the listener,
     * not as a return value.
     */
    public static void getMemberList(List member, DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(member, listener);
    }

    public static void getMember(Long uid, DMListener<DBUserInfo> listener) {
        UserManager.getInstance().getUserDataManager().getUserInfo(uid, listener);
    }

    public static String getUserId() {
        // Concatenation with "" turns the id into its decimal text.
        return UserManager.getInstance().getUserId() + "";
    }

    public static void displayHeadImage(UserIconImageView view, long user_id) {
        UserManager.getInstance().displayUserAvatar(view, user_id);
    }

    public static void setIncrementTime(String key, long value) {
        getSpTask().putLong(key, value);
    }

    public static long getIncrementTimes(String key) {
        // Returns 0 for a key that was never stored.
        return getSpTask().getLong(key, 0);
    }

}
