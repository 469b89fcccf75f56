/*
 * Singleton that caches two attendance counts, approvalCount and abnormalCount, and publishes
 * changes to its observers. The constructor registers it with AttendanceDataManager, and
 * requestIncrement sends an increment request. onAttendanceIncrementCompany re-reads both counts
 * from the database through the Notifier listeners, which update the cache and notify observers
 * only on change. getApprovalCount and getAbnormalCount answer from the cache, or query through
 * the CacheListener classes while the cache is null.
 */
package com.dalrinor.workspace.attendancecount;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.impl.OnAttendanceIncrementCompanyListener;
import com.dalrinor.workspace.attendance.model.AttendanceDataManager;
import com.dalrinor.workspace.attendance.model.request.AttendanceIncrementModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 考勤提醒数量类
 * 保存考勤 待审批数量和异常考勤数量
 */
public class AttendanceCountManager extends BaseManager implements OnAttendanceIncrementCompanyListener{

    private static volatile AttendanceCountManager instance;

    /**
     * Taken from AttendanceDataManager's singleton when this manager is built, and clearInstance
     * clears that singleton too, so the two are reset together.
     */
    private AttendanceDataManager dataManager = AttendanceDataManager.getInstance();
    private Map<String, String> extras = new HashMap<>();

    /**
     * Package-private so the listener classes in this package can read and write these; null means
     * the count has not been loaded yet.
     */
    Integer approvalCount;
    Integer abnormalCount;

    private AttendanceCountManager() {
        dataManager.register(this);
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
        AttendanceDataManager.clearInstance();
        AttendanceHelper.clearCachedPrefs();
    }

    private void destroy() {
        dataManager.unregister(this);
    }

    /**
     * The second null check inside the lock, with the volatile field, means that threads racing
     * past the first check still build only one instance.
     */
    public static AttendanceCountManager getInstance() {
        if (instance == null) {
            synchronized (AttendanceCountManager.class) {
                if (instance == null) {
                    instance = new AttendanceCountManager();
                }
            }
        }
        return instance;
    }

    public AttendanceDataManager getDataManager() {
        return dataManager;
    }

    /**
     * The abnormal query uses the same month bounds and arguments as getAbnormalCount, so both
     * paths count the same records.
     */
    @Override
    public void onAttendanceIncrementCompany() {
        /** 请求完AttendanceIncrementCompany */
        AttendanceCountManager.getInstance().getDataManager()
                .getCanApprovalAttendanceCountByDB(new ApprovalCountNotifier(this));
        //获取异常考勤
        AttendanceCountManager.getInstance().getDataManager().getAbnormalAttendanceListCountByDBAsy(
                CommonUtils.getMonthStartMillis(new Date().getTime(), 1),
                CommonUtils.getMonthEndMillis(new Date().getTime(), 1),
                2,
                new AbnormalCountNotifier(this)
        );
    }

    public void requestIncrement() {
        AttendanceIncrementModel param = new AttendanceIncrementModel();
        // The identity is the value stored under ATTENDANCE_LIST_INCREMENT, read through
        // AttendanceHelper.getLong2, and the increment type is 0.
        param.setIdentity(AttendanceHelper.getLong2("ATTENDANCE_LIST_INCREMENT"));
        param.setIncrement_type(0);

        // Passing null as the callback means this method returns no result to its caller.
        AttendanceCountManager.getInstance().getDataManager().AttendanceIncrement(param,null);
    }

    public void getApprovalCount(DMListener<Integer> listener) {
        // On a cache miss, the query runs and ApprovalCountCacheListener fills approvalCount. On a
        // hit, the listener is called at once on the calling thread.
        if (approvalCount == null) {
            AttendanceCountManager.getInstance().getDataManager()
                    .getCanApprovalAttendanceCountByDB(new ApprovalCountCacheListener(this, listener));
        } else {
            listener.onFinish(approvalCount);
        }
    }

    public void getAbnormalCount(DMListener<Integer> listener) {
        // Same pattern as getApprovalCount, except that AbnormalCountCacheListener forwards a
        // count only when it differs from the cached value.
        if (abnormalCount == null) {
            AttendanceCountManager.getInstance().getDataManager().getAbnormalAttendanceListCountByDBAsy(
                    CommonUtils.getMonthStartMillis(new Date().getTime(), 1),
                    CommonUtils.getMonthEndMillis(new Date().getTime(), 1),
                    2,
                    new AbnormalCountCacheListener(this, listener)
            );
        } else {
            listener.onFinish(abnormalCount);
        }
    }
}
