/*
 * Gathers four kinds of pending work (tasks, approvals, appealable attendance and reports still to
 * write) into a list of SecretaryBox entries and a total count. The constructor registers the
 * single instance with four managers. Each change callback then queues work on one single-thread
 * executor. That work recounts its kind, adds, refreshes or drops that kind's entry, sorts the
 * list and broadcasts a NotifyAgency on the main thread. getTodoTotal rebuilds all counts and
 * entries at once. getTodoList hands a copy of the list to a listener, and clearInstance
 * unregisters the instance and stops the executor.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import android.text.TextUtils;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.customstage.manager.BadgeManager;
import com.dalrinor.customstage.model.interfaces.BadgeDataInterface;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.navigation.AppConfig;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.attendance.impl.OnAttendanceBadgeChangeListener;
import com.dalrinor.workspace.attendance.model.AttendanceDataManager;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.oa.impl.OnNeedMeApprovalBadgeChangeListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.impl.OnPenddingReportBadgeChangeListener;
import com.dalrinor.workspace.report.model.ReportDataManager;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM中各种待办 聚合 数据类
 */

public class IMTodoManager extends BaseManager implements OnAttendanceBadgeChangeListener, OnPenddingReportBadgeChangeListener, OnNeedMeApprovalBadgeChangeListener,BadgeDataInterface {

    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static IMTodoManager instance = null;

    /**
     * Type codes stored on each entry through setType, one per kind of pending work.
     */
    private static final int TYPE_TASK = 1; //任务
    private static final int TYPE_APPROVAL = 2; //审批
    private static final int TYPE_ATTENDANCE = 3; //考勤
    private static final int TYPE_REPORT = 4; // 汇报

    /**
     * Every recount and list edit is queued here, so these tasks run one at a time in the order
     * they were submitted.
     */
    private ExecutorService todoThread = Executors.newSingleThreadExecutor();
    private Integer todoTotal = 0;
    /**
     * Holds at most one entry per kind when edited through the callbacks. Callbacks locate an
     * entry through the cached fields below, because those fields point to the same objects.
     */
    private List<SecretaryBox> secretaryBoxes = new ArrayList<>();
    /**
     * Cached entries are built by the matching builder methods and reused by the callbacks.
     * Nothing sets them back to null.
     */
    private SecretaryBox task = null;
    private SecretaryBox approval = null;
    private SecretaryBox attendance = null;
    private SecretaryBox report = null;
    /**
     * The four counts are set by getTodoTotal and by each kind's callback, and the builders copy
     * them into new entries.
     */
    private int taskNumber; //未读任务
    private int approvalNumber; //未读审批
    private int attendanceNumber; //未读考勤
    private int reportNumber;//  未读汇报

    /**
     * Name of the first undone task. It is empty until a fetch succeeds, and the fetch only runs
     * while it is empty.
     */
    private String mTaskDescribe = "";

    /**
     * Registration turns on the change callbacks, and the task description request starts right
     * away.
     */
    private IMTodoManager() {
        AttendanceCountManager.getInstance().register(this);
        ReportManager.getInstance().register(this);
        ApprovalManager.getInstance().register(this);
        BadgeManager.getInstance().register(this);

        fetchTaskDescribeIfNeed();
    }

    /**
     * Double-checked creation that locks on IMNotifyRemindManager's class object, not on this
     * class.
     */
    public static IMTodoManager getInstance() {
        if (instance == null) {
            synchronized (IMNotifyRemindManager.class) {
                if (instance == null) {
                    instance = new IMTodoManager();
                }
            }
        }
        return instance;
    }

    /**
     * destroy runs before the reference is dropped so the old instance stops getting callbacks.
     * The next getInstance builds a fresh one that registers again and fetches again.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }

    private void destroy() {
        AttendanceCountManager.getInstance().unregister(this);
        ReportManager.getInstance().unregister(this);
        ApprovalManager.getInstance().unregister(this);
        BadgeManager.getInstance().unregister(this);
        // shutdownNow drops queued runnables, so a getTodoList listener whose task has not started
        // is never called.
        todoThread.shutdownNow();
    }

    ////////////////////////////////////// 数据处理

    /**
     * 如果需要，获取未完成的待办事项的信息描述
     */
    private void fetchTaskDescribeIfNeed() {
        // onBadgeDataChangeForId clears the cached name before calling this, which forces a new
        // request.
        if (TextUtils.isEmpty(mTaskDescribe)) {
            // Requests the undone task list with arguments 1 and 1, and only the first item is
            // used.
            Task2DataManager.getInstance().getUndoneTaskPrincipalList(1, 1, new HttpInterface<TaskCommonListBean<TaskListBean>>() {
                @Override
                public void onSuccess(TaskCommonListBean<TaskListBean> baseBean) {
                    // An empty result leaves the name unchanged, and onFail does nothing, so a
                    // failed request keeps the old value.
                    if (baseBean.getData().size() > 0) {
                        TaskListBean taskListBean = baseBean.getData().get(0);
                        // Only a changed name is stored. It is pushed into the task entry and
                        // broadcast only if that entry already exists. Otherwise getTask picks the
                        // name up later.
                        if (!mTaskDescribe.equals(taskListBean.getName())) {
                            mTaskDescribe = taskListBean.getName();

                            if (task != null) {
                                task.setDescribe(taskListBean.getName());
                                todoNotify();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
    }

    /**
     * 待办广播
     */
    private void todoNotify() {
        // Example: 2 tasks, 0 approvals, 1 attendance and 3 reports give 6, which selects the
        // message for unfinished work with count 6. When all four are zero, the completion message
        // is sent with count 0.
        todoTotal = taskNumber + approvalNumber + attendanceNumber + reportNumber;
        LogUtil2.logWarning(" todoTotal 总数 ==> " + todoTotal);

        notifyAllOnMainThread("onSecretaryOrTodoRefresh", todoTotal > 0 ? getNotifyAgency("您还有未处理的工作，请尽快处理.", todoTotal) : getNotifyAgency("您的待办事项已经都处理完，太棒啦！", 0));
    }

    /**
     * 获取视图数据源
     */
    public void getTodoList(DMListener<List<SecretaryBox>> listener) {
        // Queuing on the worker thread means the listener sees the list only after any earlier
        // queued refresh has finished. The result is then delivered on the main thread through
        // handler. The listener receives a copy of the list taken on the worker thread.
        todoThread.submit(new Runnable() {
            @Override
            public void run() {
                // With a null listener the queued task still runs but delivers nothing.
                if (listener != null) {
                    final List<SecretaryBox> snapshot = new ArrayList<>(secretaryBoxes);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(snapshot);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取待办总数
     */
    public void getTodoTotal() {
        // Full rebuild: every count is re-read and the list is refilled from scratch.
        todoThread.submit(new Runnable() {
            @Override
            public void run() {
                // 分别获取四个待办信息的数量
                //  任务Badge value
                int taskNum = BadgeManager.getInstance().getBadgeCount(AppConfig.TASK_BADGE_ID_PRIMARY);
                // The task count adds two badge ids, so badges of 3 and 2 give 5.
                int taskNum2 = BadgeManager.getInstance().getBadgeCount(AppConfig.TASK_BADGE_ID_SECONDARY);
                taskNumber = taskNum + taskNum2;
                // 审批Badge value
                approvalNumber = (int) ApprovalDataManager.getInstance().getNeedMeApprovalBadgeCountSync();
                // 考勤Badge value
                attendanceNumber = (int) AttendanceDataManager.getInstance().getCanApprovalAttendanceCountByDBSync();
                // 汇报Badge value
                reportNumber = (int) ReportDataManager.getInstance().getPenddingReportListCountSync();

                // 待办信息集合
                secretaryBoxes.clear();

                // Entries are added in the fixed order task, approval, attendance, report. Unlike
                // the callbacks, this path does not sort. Each builder makes a new entry and
                // replaces the cached field.
                if (taskNumber > 0) {
                    secretaryBoxes.add(getTask());
                }
                if (approvalNumber > 0) {
                    secretaryBoxes.add(getApproval());
                }
                if (attendanceNumber > 0) {
                    secretaryBoxes.add(getAttendance());
                }
                if (reportNumber > 0) {
                    secretaryBoxes.add(getReport());
                }

                // Broadcast happens after the list is rebuilt, even when all counts are zero.
                todoNotify();
            }
        });
    }

    //////////////////////////////////////

    /**
     * 待办信息监听回调
     */


    // 考勤
    @Override
    public void onAttendanceIconCountChange(Integer integer) {
        // The Integer argument is not used; the count is re-read from the database on the worker
        // thread.
        LogUtil2.logWarning(" 考勤变化 ");
        todoThread.submit(new Runnable() {
            @Override
            public void run() {
                // 查找数据
                attendanceNumber = (int) AttendanceDataManager.getInstance().getCanApprovalAttendanceCountByDBSync();

                if (attendanceNumber > 0) {
                    if (attendance != null) {
                        // The entry is removed before it is changed and added back afterwards. If
                        // an earlier zero count had already removed it, the remove does nothing
                        // and the add restores it, so only one copy stays in the list.
                        secretaryBoxes.remove(attendance);
                        attendance.setDescribe(AttendanceDataManager.getInstance().getLastAttendanceDescribe());
                        attendance.setUnread(attendanceNumber);
                        secretaryBoxes.add(attendance);
                    } else {
                        // First time this kind has work, so the entry is built from the count just
                        // read.
                        secretaryBoxes.add(getAttendance());
                    }
                } else {
                    if (attendance != null) {
                        secretaryBoxes.remove(attendance);
                    }
                }

                // Sorting uses SecretaryBox's natural order, so where the entry ends up depends on
                // that type's compareTo.
                Collections.sort(secretaryBoxes);
                todoNotify();
            }
        });
    }

    // 汇报
    @Override
    public void onPenddingReportBadgeChange(Integer integer) {
        LogUtil2.logWarning(" 汇报变化");

        todoThread.submit(new Runnable() {
            @Override
            public void run() {
                // Same add, refresh or remove pattern as attendance, but driven by the pending
                // report count.
                reportNumber = (int) ReportDataManager.getInstance().getPenddingReportListCountSync();

                if (reportNumber > 0) {
                    if (report != null) {
                        secretaryBoxes.remove(report);
                        report.setDescribe(ReportDataManager.getInstance().getLastReportDescribe());
                        report.setUnread(reportNumber);
                        secretaryBoxes.add(report);
                    } else {
                        secretaryBoxes.add(getReport());
                    }
                } else {
                    if (report != null) {
                        secretaryBoxes.remove(report);
                    }
                }
                Collections.sort(secretaryBoxes);
                todoNotify();
            }
        });
    }

    // 任务
    @Override
    public void onBadgeDataChangeForId(Integer badgeId) {
        // Badge ids other than the two task badges are ignored.
        if (badgeId == AppConfig.TASK_BADGE_ID_PRIMARY || badgeId == AppConfig.TASK_BADGE_ID_SECONDARY) {// 任务Badge数据处理
            todoThread.submit(new Runnable() {
                @Override
                public void run() {
                    // Clearing the name forces the fetch. The fetch is asynchronous, so at the
                    // update below the name is usually still empty, and the callback fills it in
                    // later.
                    mTaskDescribe = "";
                    fetchTaskDescribeIfNeed();
                    int taskNumber1 = BadgeManager.getInstance().getBadgeCount(AppConfig.TASK_BADGE_ID_PRIMARY);
                    int taskNumber2 = BadgeManager.getInstance().getBadgeCount(AppConfig.TASK_BADGE_ID_SECONDARY);
                    taskNumber = taskNumber1 + taskNumber2;

                    if (taskNumber > 0) {
                        if (task != null) {
                            secretaryBoxes.remove(task);
                            // Writes the name cached at this moment, which is the empty string
                            // unless the fetch callback has already run.
                            task.setDescribe(mTaskDescribe);
                            task.setUnread(taskNumber);
                            secretaryBoxes.add(task);
                        } else {
                            secretaryBoxes.add(getTask());
                        }
                    } else {
                        if (task != null) {
                            secretaryBoxes.remove(task);
                        }
                    }

                    Collections.sort(secretaryBoxes);
                    todoNotify();
                }
            });
        }
    }

    // 审批
    @Override
    public void onNeedMeApprovalBadgeChange(Integer integer) {

        LogUtil2.logWarning(" 审批变化");
        todoThread.submit(new Runnable() {
            @Override
            public void run() {
                // 审批数据处理
                approvalNumber = (int) ApprovalDataManager.getInstance().getNeedMeApprovalBadgeCountSync();
                if (approvalNumber > 0) {
                    if (approval != null) {
                        secretaryBoxes.remove(approval);
                        approval.setDescribe(ApprovalDataManager.getInstance().getLatestApprovalDescribe());
                        approval.setUnread(approvalNumber);
                        secretaryBoxes.add(approval);
                    } else {
                        secretaryBoxes.add(getApproval());
                    }
                } else {
                    if (approval != null) {
                        secretaryBoxes.remove(approval);
                    }
                }
                // Sorted and broadcast even when nothing changed, so listeners always get the
                // latest total.
                Collections.sort(secretaryBoxes);
                todoNotify();
            }
        });
    }


    /**
     * 应用会话
     */
    private NotifyAgency getNotifyAgency(String desc, int unreadCount) {
        // The agency id is the string form of 2L, and the timestamp comes from DateUtil.getTime at
        // call time.
        return new NotifyAgency(String.valueOf(2L), desc, DateUtil.getTime(), unreadCount);
    }

    /**
     * 任务会话
     */
    private SecretaryBox getTask() {
        // Each builder replaces the cached field and copies the current count field, so the count
        // must be set before the builder is called.
        task = new SecretaryBox();
        task.setType(TYPE_TASK);
        task.setIcon("task_waiting");
        task.setTitle("待办任务");
        task.setUnread(taskNumber);
        task.setDescribe(mTaskDescribe);
        return task;
    }

    /**
     * 审批会话
     */
    private SecretaryBox getApproval() {
        // The approval description is read from ApprovalDataManager when the entry is built.
        approval = new SecretaryBox();
        approval.setType(TYPE_APPROVAL);
        approval.setIcon("approval");
        approval.setTitle("待办审批");
        approval.setUnread(approvalNumber);
        approval.setDescribe(ApprovalDataManager.getInstance().getLatestApprovalDescribe());
        return approval;
    }

    /**
     * 考勤会话
     */
    private SecretaryBox getAttendance() {
        // The attendance description is read from AttendanceDataManager when the entry is built.
        attendance = new SecretaryBox();
        attendance.setType(TYPE_ATTENDANCE);
        attendance.setIcon("attendance");
        attendance.setTitle("可申诉考勤");
        attendance.setUnread(attendanceNumber);
        attendance.setDescribe(AttendanceDataManager.getInstance().getLastAttendanceDescribe());
        return attendance;
    }

    /**
     * 汇报会话
     */
    private SecretaryBox getReport() {
        // The report description is read from ReportDataManager when the entry is built.
        report = new SecretaryBox();
        report.setType(TYPE_REPORT);
        report.setIcon("write_report");
        report.setTitle("待写汇报");
        report.setUnread(reportNumber);
        report.setDescribe(ReportDataManager.getInstance().getLastReportDescribe());
        return report;
    }

}
