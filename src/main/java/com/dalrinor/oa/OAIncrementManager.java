/*
 * Refreshes the OA badge counts for reports, tasks, attendance and approvals. The report, task and
 * attendance requests carry the increment time stored in their local table; approvals use their
 * own data manager. On success, each asks its local table for icon counts, adds up the relevant
 * ones, and sends them through the app observable to its module screen, the stage fragment, the
 * main activity and the secretary box, then sets its to-do badge number. getAll starts every
 * request back to back without waiting, and every failure handler is empty, so badges keep their
 * last values.
 */
package com.dalrinor.oa;

import android.content.Context;

import com.dalrinor.AppManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.secretary.model.ToDoBageModel;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.oa.report.model.response.ReportIncrementResponse;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.utils.WActivityManager;

import java.util.HashMap;
import java.util.Map;

public class OAIncrementManager {

    public static void getAll() {
        // The activity in front when getAll runs; only the report call uses it, since the task
        // call takes it but does not.
        final Context context = WActivityManager.getInstance().currentActivity();
        getBrocastUnReadCount();
        getReportIncrement(context);
        getTaskIncrement(context);
        getAttendanceIncrement();
        getApprovalIncrement();
    }


    public static void getBrocastUnReadCount() {

    }
    public static void getReportIncrement(Context context) {
        MyReportListModel request = new MyReportListModel();
        // The stored increment time goes out as the identity, so the server is asked for the
        // reports after that point.
        request.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
        request.setIncrement_type(0);
        ReportDataManager dataManager = new ReportDataManager(context);
        dataManager.getMyReportList(request, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                // The response object is not read; the badge counts come from the local report
                // table instead.
                DBMyReportListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(Map<String, Long> data) {
                        // Both keys must be present, since a missing one unboxes null and throws.
                        // For example, 3 own reports and 2 sent to me give 5 for the stage
                        // fragment and main activity badges, while the to-do badge gets only 3.
                        long allCount = data.get("myReportIconCount") + data.get("sendToMeIconCount");
                        // The module screen receives the whole count map, the stage fragment and
                        // main activity get the module tag plus the total, and the others receive
                        // an empty string.
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.ReportMainActivity, false, data);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.ReportMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.ReportMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.PenddingReportActivity, false, "");
                        ToDoBageModel.getInstance().setReportNumber(data.get("myReportIconCount"));
                    }
                });
            }

            // Failures are dropped with no retry or notification.
            @Override
            public void onFail(String error) {

            }
        });

    }
    public static void getTaskIncrement(Context context) {
        MyTaskListRequestModel request = new MyTaskListRequestModel();
        request.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime());
        request.setIncrement_type(0);
        // Asks for up to 500 tasks in one request, with an empty module type.
        request.setLimit(500);
        request.setModule_type("");
        TaskManager.getInstance().dataManager.getMyTaskList(request, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<TaskIncrementResponse<DBMyTaskList>> data) {
                DBMyTaskListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(Map<String, Long> data) {
                        // Adds up four task counts, for example 1, 2, 3 and 4 for a total of 10.
                        // The to-do badge takes only the wofuze count, here 2.
                        long allCount = data.get("wocanyu") + data.get("wofuze") + data.get("wozhipai") + data.get("woguanzhu");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.TaskMainActivity, false, data);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.TaskMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.TaskMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");
                        ToDoBageModel.getInstance().setTaskNumber(data.get("wofuze"));
                    }
                });

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    public static void getAttendanceIncrement() {

        AttendanceIncrementModel request = new AttendanceIncrementModel();
        request.setIdentity(DBMyAttendanceListMode.getInstance().getIncrementTime());
        request.setIncrement_type(0);
        AttendanceManager.getInstance().getDataManager().AttendanceIncrement(request, new HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> data) {
                DBMyAttendanceListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(Map<String, Long> data) {
                        // The attendance total is wodekaoqinCount plus shenshuCount. The
                        // wodekaoqinCount value alone also goes to the attendance list screen and
                        // the to-do badge.
                        long allCount = data.get("wodekaoqinCount") + data.get("shenshuCount");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.AttendanceMainActivity, false, data);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.AttendanceMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.AttendanceMainActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MyAttendanceActivity, false, data.get("wodekaoqinCount"));
                        ToDoBageModel.getInstance().setAttendanceNumber(data.get("wodekaoqinCount"));
                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    public static void getApprovalIncrement() {
        // Unlike the other three modules, this request carries no stored increment time from a
        // local table, and the success callback is spelled onSucess.
        ApprovalDataManager.getInstance().getApprovaldata(0, new ApprovalDataManager.OAHttpListener() {
            @Override
            public void onSucess(Object data) {
                // A one-entry map filled inside the count callback and read back for the to-do
                // badge; it holds the same value as data.get("daiwoshenpi").
                final Map<String, Long> daiwoshenpi = new HashMap<>();
                DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(Map<String, Long> data) {
                        // The approval total is the pending-for-me count plus the copied-to-me
                        // count, so 4 and 1 give 5 on the stage and main badges while the to-do
                        // badge shows 4.
                        long allCount = data.get("daiwoshenpi") + data.get("chaosonggeiwo");
                        daiwoshenpi.put("daiwoshenpi",data.get("daiwoshenpi"));
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.ShenPiActivity, false, data);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.ShenPiActivity, allCount);
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.ShenPiActivity, allCount);
                        // Approvals also notify the attendance representation fragment and the
                        // approval list screen with an empty payload.
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.AttendanceRepresentationFragment, false, "");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MyApprovalActivity, false, "");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");
                        ToDoBageModel.getInstance().setApprovalNumber(daiwoshenpi.get("daiwoshenpi"));

                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

}
