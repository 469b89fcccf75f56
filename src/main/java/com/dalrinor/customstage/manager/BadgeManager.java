/*
 * Keeps a per-module cache of badge counts and refreshes it from several sources: a batch
 * unread-count HTTP request, a work-task HTTP request, and the attendance, approval, report and
 * task managers, which answer through small listener classes. setup registers this object with
 * those managers and sends the first fetches. After that, each change event triggers a refetch of
 * the related counts instead of using the count it carries. Every write goes through
 * setBadgeCount, which notifies observers only when a value actually changes. Work-task requests
 * are shared: callers that arrive while one is in flight are queued under its source type and
 * answered together.
 */
package com.dalrinor.customstage.manager;

import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.customstage.model.bean.BadgeBean;
import com.dalrinor.customstage.model.bean.UnreadBean;
import com.dalrinor.customstage.model.bean.WorkTaskBadgeBean;
import com.dalrinor.customstage.model.request.ThirdBadgeReadRequest;
import com.dalrinor.customstage.model.request.ThirdBadgeRequest;
import com.dalrinor.customstage.model.request.WorkBadgeRequest;
import com.dalrinor.navigation.AppConfig;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.attendance.impl.OnAttendanceBadgeChangeListener;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.oa.impl.OnNeedMeApprovalBadgeChangeListener;
import com.dalrinor.workspace.oa.impl.OnUnReadCopyApprovalBadgeChangeListener;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.impl.OnPenddingReportBadgeChangeListener;
import com.dalrinor.workspace.report.impl.OnUnReadReportBadgeChangeListener;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定制栏是外部可以调用的对象.
 */
public class BadgeManager extends BaseManager
        implements
        OnAttendanceBadgeChangeListener,
        OnPenddingReportBadgeChangeListener,
        OnUnReadCopyApprovalBadgeChangeListener,
        OnNeedMeApprovalBadgeChangeListener,
        OnUnReadReportBadgeChangeListener, TaskNotify.TaskChangeListener {

    /**
     * Created lazily by getInstance and dropped by clearInstance. A new instance starts with empty
     * maps and is not registered with any manager until setup runs again.
     */
    private static BadgeManager instance;

    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    private BadgeManager() {
        super();
    }

    /**
     * Maps module type to the last known count. A missing key means the count has not been fetched
     * yet, and getBadgeCount uses that to trigger a fetch.
     */
    private Map<Integer, Integer> badgeCounts = new HashMap<>();
    /**
     * Holds the callers waiting on an in-flight request, keyed by source type. fetchWorkTaskBadge
     * fills it and notifyListeners empties it.
     */
    private Map<String, List<DMListener>> listenersByKey = new HashMap<>();

    public static void clearInstance() {
        // Unregisters from the same four managers that registerListeners joined, so a dropped
        // instance stops receiving change events.
        if (instance != null) {
            AttendanceCountManager.getInstance().unregister(instance);
            ReportManager.getInstance().unregister(instance);
            ApprovalManager.getInstance().unregister(instance);
            Task2DataManager.getInstance().unregister(instance);
        }
        instance = null;
    }

    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAttendanceIconCountChange(Integer count) {
        // The count argument is ignored here and in the handlers below. Each event refetches the
        // value, so the cache only holds what the fetch callbacks deliver.
        fetchAttendanceCount();
    }


    @Override
    public void onNeedMeApprovalBadgeChange(Integer count) {
        fetchApprovalBadge();
        fetchNeedMeApprovalCount();
    }

    @Override
    public void onPenddingReportBadgeChange(Integer count) {
        fetchUnreadReportCount();
        fetchPendingReportCount();
    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type dataType, Long taskId) {
        refreshTaskBadge();
    }

    @Override
    public void onUnReadCopyApprovalBadgeChange(Integer count) {
        fetchApprovalBadge();
        fetchUnReadCopyApprovalCount();
    }

    @Override
    public void onUnReadReportBadgeChange(Integer count) {
        fetchUnreadReportCount();
        fetchReadReportCount();
    }

    @Override
    public void setup() {
        // Registering before the first fetches means change events that arrive while those
        // requests are pending still trigger refetches.
        super.setup();
        registerListeners();
        // The batch request fills every module the server reports. The work-task counts come from
        // a separate request that no caller waits on (null listener).
        fetchAllBadges(null);
        fetchWorkTaskBadge(null);
    }

    public void updateNeedMeApprovalBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.NEED_ME_APPROVAL, badgeValue);
    }

    public void updateAttendanceBadge(Integer badgeValue) {
        // One attendance count feeds both attendance badge types, so the two show the same value
        // whenever they are set from here.
        setBadgeCount(AppConfig.ATTENDANCE_APPROVAL, badgeValue);
        setBadgeCount(AppConfig.ATTENDANCE_ABNORMAL, badgeValue);
    }

    public void updatePendingReportBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.PENDING_REPORT, badgeValue);
    }

    public void updateUnreadReportBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.UNREAD_REPORT, badgeValue);
    }

    public void updateReadReportBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.READ_REPORT, badgeValue);
    }

    void updateWorkTaskBadges(WorkTaskBadgeBean bean) {
        setBadgeCount(AppConfig.TASK_ACTOR, bean.getActor());
        setBadgeCount(AppConfig.TASK_PRINCIPAL, bean.getPrincipal());
        // TASK_TOTAL is derived, not fetched: a principal count of 2 and an actor count of 3 give
        // a total of 5.
        setBadgeCount(AppConfig.TASK_TOTAL, bean.getPrincipal() + bean.getActor());
    }

    public void fetchAllBadges(Long userId) {
        // Results go through UnreadBeanListener, which writes each returned module count into the
        // cache.
        requestUnreadBadges(new UnreadBeanListener(this));
    }

    public void requestUnreadBadges(DMListener<UnreadBean> listener) {
        // The callback only hands the UnreadBean or an error message to the listener and never
        // touches the cache. Callers other than fetchAllBadges therefore get the data without
        // changing any badge.
        HttpManager.get(new ThirdBadgeRequest(), new UnreadBadgeCallBack(this, listener));
    }

    public void markModuleRead(int moduleType, DMListener<Boolean> listener) {
        ThirdBadgeReadRequest request = new ThirdBadgeReadRequest();
        request.module_type = moduleType;
        // On a successful PUT the callback sets this module's badge to 0. On failure the cached
        // count is left as it was.
        HttpManager.put(request, new ThirdBadgeReadCallBack(this, listener, moduleType));
    }

    private void fetchAttendanceCount() {
        AttendanceCountManager.getInstance().getApprovalCount(new AttendanceBadgeListener(this));
    }

    private void fetchNeedMeApprovalCount() {
        ApprovalManager.getInstance().getNeedMeApprovalBadgeCount(new NeedMeApprovalCountListener(this));
    }

    private void fetchPendingReportCount() {
        ReportManager.getInstance().getPenddingReportBadge(new PendingReportBadgeListener(this));
    }

    private void fetchUnreadReportCount() {
        ReportManager.getInstance().getReportBadgeCount(new UnreadReportBadgeListener(this));
    }

    private void fetchReadReportCount() {
        ReportManager.getInstance().getUnReadReportBadge(new ReadReportBadgeListener(this));
    }


    /**
     * Maps a module type to the fetch that refreshes it. Types outside these branches do nothing,
     * so getBadgeCount keeps returning 0 for them. All three task types send the same work-task
     * request, which refreshes actor, principal and total together.
     */
    private void fetchBadgeByType(int moduleType) {
        if (moduleType == AppConfig.ATTENDANCE_APPROVAL || moduleType == AppConfig.ATTENDANCE_ABNORMAL) {
            fetchAttendanceCount();
            //审批
        } else if (moduleType == AppConfig.APPROVAL) {
            fetchApprovalBadge();
        } else if (moduleType == AppConfig.NEED_ME_APPROVAL) {
            fetchNeedMeApprovalCount();
        } else if (moduleType == AppConfig.UNREAD_COPY_APPROVAL) {
            fetchUnReadCopyApprovalCount();
        } else if (moduleType == AppConfig.UNREAD_REPORT) {
            //汇报
            fetchUnreadReportCount();
        } else if (moduleType == AppConfig.PENDING_REPORT) {
            fetchPendingReportCount();
        } else if (moduleType == AppConfig.READ_REPORT) {
            fetchReadReportCount();
        } else if (moduleType == AppConfig.TASK_TOTAL) {
            //任务
            refreshTaskBadge();
        } else if (moduleType == AppConfig.TASK_ACTOR) {
            refreshTaskActorBadge();
        } else if (moduleType == AppConfig.TASK_PRINCIPAL) {
            refreshTaskPrincipalBadge();
        }
    }

    /**
     * Delivers one response to every caller queued for a source type, then empties the list so the
     * next fetchWorkTaskBadge sends a new request.
     */
    final void notifyListeners(String sourceType,
                               String errorMessage,
                               Object data) {

        List<DMListener> listeners = listenersByKey.get(sourceType);
        for (DMListener listener : listeners) {
            // Null entries, which internal refreshes queue, are skipped.
            if (listener != null) {
                // Null data counts as an error even when there is no message, so a listener then
                // receives onError(null).
                if (!TextUtils.isEmpty(errorMessage) || data == null) {
                    listener.onError(errorMessage);
                } else {
                    listener.onFinish(data);
                }
            }
        }
        // The list is cleared in place, so the same list object stays in the map for later
        // callers.
        listeners.clear();
    }

    public int getBadgeCount(int moduleType) {
        // Example: an unfetched type returns 0 now and starts a fetch. Once its callback stores 4,
        // later calls return 4.
        Integer value = badgeCounts.get(moduleType);
        if (value == null) {
            fetchBadgeByType(moduleType);
            return 0;
        }
        return value;
    }

    public void fetchWorkTaskBadge(DMListener<WorkTaskBadgeBean> listener) {
        // Work-task badges use the fixed source type "7000", which serves both as the queue key
        // and as the request's source_type.
        String sourceType = "7000";
        List<DMListener> listeners = listenersByKey.get(sourceType);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByKey.put(sourceType, listeners);
        }
        // Null listeners are queued too, so internal refreshes join an in-flight request instead
        // of sending another one.
        listeners.add(listener);
        // Example: three calls made before the response arrives send one request. The callback
        // then answers all three and clears the queue.
        if (listeners.size() > 1) {
            // 如果不是第一个监听，那么请求已经发出，等待回调执行 callback上所有监听
            return;
        }
        WorkBadgeRequest request = new WorkBadgeRequest();
        request.source_type = sourceType;
        HttpManager.get(request, new WorkTaskBadgeCallBack(this, sourceType));
    }


    void updateUnreadBadges(UnreadBean unreadBean) {
        // A null bean or a null list leaves the cache unchanged. Each entry goes through
        // setBadgeCount, so only modules whose count changed notify observers.
        if (unreadBean != null && unreadBean.getUnReads() != null) {
            for (BadgeBean badgeBean : unreadBean.getUnReads()) {
                setBadgeCount(badgeBean.getModuleType(), badgeBean.getCount());
            }
        }
    }

    void setBadgeCount(Integer moduleType, Integer count) {
        Integer oldCount = badgeCounts.get(moduleType);
        // Example: with 3 cached, a new count of 3 does nothing, while a new count of 5 is stored
        // and observers are notified with the module type. A null count over a cached value is
        // stored as null, which makes getBadgeCount fetch again.
        if (oldCount == null || !oldCount.equals(count)) {
            badgeCounts.put(moduleType, count);
            notifyAllObservers("onBadgeDataChangeForId", moduleType);
        }
    }

    private void fetchUnReadCopyApprovalCount() {
        ApprovalManager.getInstance().getUnReadCopyApprovalBadgeCount(new UnReadCopyApprovalBadgeListener(this));
    }

    public void updateUnReadCopyApprovalBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.UNREAD_COPY_APPROVAL, badgeValue);
    }

    private void fetchApprovalBadge() {
        // The total approval count arrives through NeedMeApprovalBadgeListener, which stores it
        // under APPROVAL, not NEED_ME_APPROVAL.
        ApprovalManager.getInstance().getApprovalBadgeCount(new NeedMeApprovalBadgeListener(this));
    }

    public void updateApprovalBadge(Integer badgeValue) {
        setBadgeCount(AppConfig.APPROVAL, badgeValue);
    }


    private void registerListeners() {

        // Each registration here is matched by an unregister in clearInstance.
        AttendanceCountManager.getInstance().register(this);

        ReportManager.getInstance().register(this);

        ApprovalManager.getInstance().register(this);

        Task2DataManager.getInstance().register(this);

    }

    /**
     * All three task refreshes send the same work-task request, which updates actor, principal and
     * total together.
     */
    private void refreshTaskActorBadge() {
        fetchWorkTaskBadge(null);
    }

    private void refreshTaskBadge() {
        fetchWorkTaskBadge(null);
    }

    private void refreshTaskPrincipalBadge() {
        fetchWorkTaskBadge(null);
    }
}
