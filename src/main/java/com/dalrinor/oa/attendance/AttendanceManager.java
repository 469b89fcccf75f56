/*
 * Builds one list for a time range from two local tables, attendance records and out-work records.
 * The work runs on a background thread and the list comes back on the main thread. The
 * process-wide instance owns a single-thread executor, so list requests run one at a time in
 * submission order. getCurrentPageMaxTime picks a day boundary from both tables for paging.
 * clearInstance shuts the executor and drops both singletons.
 */
package com.dalrinor.oa.attendance;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.attendance.controller.activity.MyAttendanceActivity;
import com.dalrinor.oa.attendance.controller.callback.LooperCallback;
import com.dalrinor.oa.attendance.model.AttendanceDataManager;
import com.dalrinor.oa.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.DBOuntWorkAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AttendanceManager extends BaseManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AttendanceManager _instance;
    private AttendanceDataManager dataManager = AttendanceDataManager.getInstance();
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private AttendanceManager() {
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
        // Fetches the data manager singleton again if this field is null.
        if (dataManager == null) {
            dataManager = AttendanceDataManager.getInstance();
        }
        return dataManager;
    }

    //获取当前页的最小值
    public long getCurrentPageMaxTime(long currentMaxTime) {
        long attentdanceMinTime = DBMyAttendanceListMode.getInstance().getCurrentPageMinTime(currentMaxTime);
        long outWorkMinTime = DBOuntWorkAttendanceListMode.getInstance().getCurrentPageMinTime(currentMaxTime);


        // Takes the later of the two minimum times and rounds it down to its day start. If the
        // attendance minimum falls on the 3rd and the out-work minimum on the 5th, the result is
        // the start of the 5th. A tie takes the attendance value.
        if (attentdanceMinTime < outWorkMinTime) {
            return Utils.getDayStartTime(outWorkMinTime);
        } else {
            return Utils.getDayStartTime(attentdanceMinTime);
        }
    }

    public void getAttendanceList(final long currentMinTime,
                                  final long currentMaxTime,
                                  final int status,
                                  final int type,
                                  final DMListener<List<IntegrationAttendanceBean>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Attendance entries are added before out-work entries and the list is not sorted
                // here; sortTime is filled for later ordering.
                final List<IntegrationAttendanceBean> list = new ArrayList<IntegrationAttendanceBean>();

                // ALLTYPE reads both tables, and status filters only the attendance query.
                if (type == MyAttendanceActivity.NEIQINTYPE || type == MyAttendanceActivity.ALLTYPE) {//内勤
                    List<DBMyAttendanceList> listAttendance =
                            DBMyAttendanceListMode.getInstance().getMyAttendanceList
                            (currentMinTime, currentMaxTime, status);
                    for (int i = 0; i < listAttendance.size(); i++) {
                        IntegrationAttendanceBean bean = new IntegrationAttendanceBean();
                        bean.setDbMyAttendanceList(listAttendance.get(i));
                        bean.setOutWork(false);
                        bean.setSortTime(listAttendance.get(i).getRule_handle_time());
                        bean.setDate_time(listAttendance.get(i).getDate_time());
                        bean.setUid(UserManager.getInstance().getUserId());

                        list.add(bean);
                    }
                }
                // Out-work rows need a matching type and a status of 1 or -1. Any other status
                // leaves them out, even for ALLTYPE.
                if ((type == MyAttendanceActivity.OUTWORKTYPE || type == MyAttendanceActivity.ALLTYPE)
                        && (status == 1 || status == -1)) {
                    List<DBOutWorkAttendanceList> listOutWork =
                            DBOuntWorkAttendanceListMode.getInstance().getOutWorkList(currentMinTime, currentMaxTime);
                    for (int i = 0; i < listOutWork.size(); i++) {
                        IntegrationAttendanceBean bean = new IntegrationAttendanceBean();
                        bean.setDbOutWorkAttendanceList(listOutWork.get(i));
                        bean.setOutWork(true);
                        bean.setSortTime(listOutWork.get(i).getHandle_time());
                        // Out-work entries take date_time from the start of the day of their
                        // handle time, while attendance entries copy their stored date_time.
                        bean.setDate_time(AttendanceUtils.getDayStartTime(listOutWork.get(i).getHandle_time()));
                        bean.setUid(UserManager.getInstance().getUserId());
                        list.add(bean);
                    }
                }
                // A Handler on the main looper delivers the listener and list through
                // LooperCallback, so the hand-off happens on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper(),
                        new LooperCallback(listener, list));
                handler.sendEmptyMessage(0);
            }

        });
    }

    @Override
    public void notifyAllOnMainThread(final String strMethod, final Object... args) {
        super.notifyAllOnMainThread(strMethod, args);
    }

    public static void clearInstance() {
        if (_instance != null) {
            // shutdown lets requests already queued finish but rejects new submits. A caller still
            // holding the old instance gets RejectedExecutionException from getAttendanceList, and
            // the next getInstance builds a fresh manager and executor.
            _instance.singleThread.shutdown();
        }
        _instance = null;
        AttendanceDataManager.clearInstance();
    }

}
