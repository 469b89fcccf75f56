/*
 * Lazily created singleton that, when constructed, registers itself with the attendance data
 * manager to hear company increment events. It caches the count of attendance items awaiting
 * approval: getAttendanceBadge fills the cache from the database on first use, and each increment
 * event re-reads the count and notifies observers with "onAttendanceIconCountChange" only when it
 * changed. clearInstance undoes the registration and resets the related singletons.
 */
package com.dalrinor.workspace.attendance;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.attendance.impl.OnAttendanceIncrementCompanyListener;
import com.dalrinor.workspace.attendance.model.AttendanceDataManager;
import com.dalrinor.workspace.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;

public class AttendanceManager extends BaseManager implements OnAttendanceIncrementCompanyListener {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AttendanceManager _instance;
    private AttendanceDataManager dataManager = null;
    /**
     * Cached badge count; null means not loaded yet.
     */
    private Integer attendanceCountIcon;
    private AttendanceManager() {
        dataManager = AttendanceDataManager.getInstance();
        dataManager.register(this);
    }

    public static AttendanceManager getInstance() {
        if (_instance == null) {
            synchronized (AttendanceManager.class) {
                if (_instance == null) {
                    _instance = new AttendanceManager();
                }
            }
        }
        return _instance;
    }

    public AttendanceDataManager getDataManager() {
        return dataManager;
    }

    private void destroy() {
        dataManager.unregister(this);

    }

    /**
     * Requires a live instance, since _instance is dereferenced without a null check;
     * unregistering first stops the data manager calling back into the discarded manager.
     */
    public static void clearInstance() {
        _instance.destroy();
        _instance = null;
        AttendanceDataManager.clearInstance();
        AttendanceUtils.cleanUtils();
    }

    public static void deleteLocalData() {

    }

    public void getAttendanceIncrement() {
        AttendanceIncrementModel attendanceIncrementModel = new AttendanceIncrementModel();
        // The identity is the stored increment marker for the attendance list key; type 0 and a
        // null callback go to the data manager.
        attendanceIncrementModel.setIdentity(AttendanceUtils.getIncrementTimes("ATTENDANCE_LIST_INCREMENT"));
        attendanceIncrementModel.setIncrement_type(0);
        getInstance().getDataManager().AttendanceIncrement(attendanceIncrementModel,null);
    }

    public void getAttendanceBadge(final DMListener<Integer> listener)
    {
        // A null database result leaves the cache empty, so the next call queries the database
        // again.
        if(attendanceCountIcon==null) {
            getInstance().getDataManager().getCanApprovalAttendanceCountByDB(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    attendanceCountIcon = data;
                    listener.onFinish(data);
                }
            });
        } else {
            listener.onFinish(attendanceCountIcon);
        }
    }

    @Override
    public void onAttendanceIncrementCompany() {
        //获取小红点数
        getInstance().getDataManager().getCanApprovalAttendanceCountByDB(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // 与缓存红点数不同时，更新
                if (attendanceCountIcon == null ? data != null : !attendanceCountIcon.equals(data)) {
                    attendanceCountIcon = data;
                    notifyAllObservers("onAttendanceIconCountChange", attendanceCountIcon);
                }
            }
        });
    }
}
