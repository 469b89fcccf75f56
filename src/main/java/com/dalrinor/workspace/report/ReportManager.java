/*
 * Caches the work report badge counts and pulls report and comment increments through a lazily
 * created singleton. On creation it registers with ReportDataManager, which calls
 * onReportIncrementComplete after an increment. That handler rereads the unread and pending counts
 * and notifies observers only when a count changed. The badge getters cache each count after its
 * first read, so later calls answer from memory until the handler refreshes it. clearInstance
 * unregisters, drops the singleton and clears the data manager and report utilities.
 */
package com.dalrinor.workspace.report;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.report.impl.OnReportIncrementCompleteListener;
import com.dalrinor.workspace.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.utils.ReportUtils;

/**
 * 拉取工作报告增量，通知变化：Badge变化...
 */
public class ReportManager extends BaseManager implements OnReportIncrementCompleteListener {

    // 数据管理
    private ReportDataManager dataManager;

    /**
     * A null count means it has not been loaded yet, which is different from 0.
     */
    private Integer unReadReportBadge;
    private Integer penddingReportBadge;

    /**
     * volatile makes the double-checked locking publish a fully built instance to other threads.
     */
    private static volatile ReportManager _instance;

    private ReportManager() {
        dataManager = ReportDataManager.getInstance();
        // This registration lasts as long as the instance, and destroy undoes it.
        dataManager.register(this);
    }

    public static ReportManager getInstance() {
        if (_instance == null) {
            synchronized (ReportManager.class) {
                if (_instance == null) {
                    _instance = new ReportManager();
                }
            }
        }
        return _instance;
    }

    public ReportDataManager getDataManager() {
        return dataManager;
    }

    public static void clearInstance() {
        // Requires an existing instance, since destroy is called on it directly.
        _instance.destroy();
        _instance = null;
        ReportDataManager.clearInstance();
        ReportUtils.cleanUtils();
    }

    private void destroy() {
        dataManager.unregister(this);
    }

    public static void deleteLocalData() {

    }

    public void getReportIncrement() {
        MyReportListModel param = new MyReportListModel();
        // The identity is the stored increment time for the report list key, sent with increment
        // type 0.
        param.setIdentity(ReportUtils.getIncrementTimes("REPORT_LIST_INCREMENT"));
        param.setIncrement_type(0);


        ReportManager.getInstance().getDataManager().getMyReportList(param, null);

    }

    /**
     * 拉取工作报告评论列表的增量
     * @param report_id
     */
    public void getReportCommentIncreament(long report_id){
        // Each report has its own key, so report 42 reads "REPORT_COMMENT_LIST_INCREMENT_42".
        long comment_identity = ReportUtils.getIncrementTimes("REPORT_COMMENT_LIST_INCREMENT_" + report_id);
        getDataManager().getCommentList(report_id, comment_identity ,null);
    }

    private Integer getAllCountBadge() {
        // A null count counts as 0. For example, unread 3 and pending null give 3.
        Integer allCount = (unReadReportBadge == null ? 0 : unReadReportBadge)
                + (penddingReportBadge != null ? penddingReportBadge : 0);
        return allCount;
    }
    /**
     * The listener is called once for each getter, so twice, each time with the sum at that
     * moment. For example, if pending 2 arrives while unread is null, the listener gets 2, and
     * when unread 3 arrives it gets 5.
     */
    public void getReportBadgeCount(final DMListener<Integer> listener) {
        getPenddingReportBadge(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
        getUnReadReportBadge(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
    }

    public void getUnReadReportBadge(final DMListener<Integer> listener) {
        // The first call loads and caches the count, and later calls return the cached value.
        if (unReadReportBadge == null) {
            dataManager.getUnReadReportCount( new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    unReadReportBadge = data;
                    listener.onFinish(data);
                }
            });
        }
        else {
            listener.onFinish(unReadReportBadge);
        }
    }

    public void getPenddingReportBadge(final DMListener<Integer> listener) {
        if (penddingReportBadge == null) {
            dataManager.getPenddingReportListCount(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    penddingReportBadge = data;
                    listener.onFinish(data);
                }
            });
        }
        else {
            listener.onFinish(penddingReportBadge);
        }
    }

    @Override
    public void onReportIncrementComplete() {
        dataManager.getUnReadReportCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // A null-safe comparison. A change from null to a value also counts as a change
                // and notifies observers.
                if (unReadReportBadge == null ? data != null : !unReadReportBadge.equals(data)) {
                    unReadReportBadge = data;
                    notifyAllObservers("onUnReadReportBadgeChange", unReadReportBadge);
                }
            }
        });

        dataManager.getPenddingReportListCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // Same rule for the pending count, under its own observer event name.
                if (penddingReportBadge == null ? data != null : !penddingReportBadge.equals(data)) {
                    penddingReportBadge = data;
                    notifyAllObservers("onPenddingReportBadgeChange", penddingReportBadge);
                }
            }
        });


    }
}
