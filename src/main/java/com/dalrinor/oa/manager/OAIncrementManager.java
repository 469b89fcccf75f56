package com.dalrinor.oa.manager;

import android.content.Context;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.common.http.response.workreport.ReportIncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.secretary.model.ToDoBageModel;
import com.dalrinor.utils.WActivityManager;

import java.util.HashMap;
import java.util.Map;

/*获取增量初始化*/
public class OAIncrementManager {

    /**
     * The current activity supplies the Context needed by ReportManager and TaskManager; the
     * broadcast, attendance and approval refreshes do not use it.
     */
    public static void getAll() {
        Context context = WActivityManager.getInstance().currentActivity();
        getBrocastUnReadCount();
        getReportIncrement(context);
        getTaskIncrement(context);
        getAttendanceIncrement();
        getApprovalIncrement();
    }

    /**未读通知个数*/
    public static void getBrocastUnReadCount() {
        DBMessageModel.getInstance().noticeUnReadCount(new DMListener<Integer>() {
            @Override
            public void onFinish(final Integer count) {
                // The Integer is converted to a long through its string form, and the same value
                // is sent to StageFragment and MainActivity under the CompanyBroadCast tag.
                WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false,
                        ObserverTags.CompanyBroadCast, Long.parseLong(count.toString()));
                WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false,
                        ObserverTags.CompanyBroadCast, Long.parseLong(count.toString()));
            }
        });
    }

    /**获取工作报告数量icon需要的数据*/
    public static void getReportIncrement(Context context) {
        final MyReportListModel myReportListModel = new MyReportListModel();

        // The stored increment time becomes the request identity, so the server returns only
        // report changes made after it; increment type 0 is always used here.
        myReportListModel.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
        myReportListModel.setIncrement_type(0);
        new ReportManager(context).getMyReportList(myReportListModel, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                // The response body is not read; the counts come from the local report table
                // through getCountOfIcon.
                DBMyReportListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(final Map<String, Long> countMap) {
                        // For example, myReportIconCount 3 and sendToMeIconCount 2 give a badge of
                        // 5 for StageFragment and MainActivity. ReportMainActivity receives the
                        // whole map, and the to-do report number is set to 3.
                        final long count = countMap.get("myReportIconCount") + countMap.get("sendToMeIconCount");
                        //发布数量
                        WApplication.getObservable().notifyObserver(ObserverTags.ReportMainActivity, false, countMap);
                        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false,
                                ObserverTags.ReportMainActivity, count);

                        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false,
                                ObserverTags.ReportMainActivity, count);

                        // SecretaryBox and PenddingReportActivity receive only an empty string,
                        // which tells them to refresh rather than carrying a value.
                        WApplication.getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");

                        WApplication.getObservable().notifyObserver(ObserverTags.PenddingReportActivity, false, "");
                        ToDoBageModel.getInstance().setReportNumber(countMap.get("myReportIconCount"));
                    }
                });
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**获取任务表增量*/
    public static void getTaskIncrement(Context context) {
        final MyTaskListRequestModel myTaskListRequestModel = new MyTaskListRequestModel();
        // The request asks for changes after the stored increment time, caps the batch at 500
        // rows, and sends an empty module type.
        myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime());
        myTaskListRequestModel.setIncrement_type(0);
        myTaskListRequestModel.setLimit(500);
        myTaskListRequestModel.setModule_type("");
        new TaskManager(context).getMyTaskList(myTaskListRequestModel, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<TaskIncrementResponse<DBMyTaskList>> data) {
                DBMyTaskListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(final Map<String, Long> countMap) {
                        // The task badge sums four counters, while the to-do task number uses only
                        // "wofuze". For example, 1+2+0+3 gives a badge of 6 with a to-do number of
                        // 2.
                        final long count = countMap.get("wocanyu") + countMap.get("wofuze") +
                                countMap.get("wozhipai") + countMap.get("woguanzhu");
                        //请求完成之后，返回数据库，取出对应的数值，发布更新
                        WApplication.getObservable().notifyObserver(ObserverTags.TaskMainActivity, false, countMap);
                        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.TaskMainActivity, count);
                        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false,
                                ObserverTags.TaskMainActivity, count);

                        WApplication.getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");

                        ToDoBageModel.getInstance().setTaskNumber(countMap.get("wofuze"));
                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**获取考勤本地表及本地的增量*/
    public static void getAttendanceIncrement() {
        final AttendanceIncrementModel attendanceIncrementModel = new AttendanceIncrementModel();
        // AttendanceManager.AttendanceIncrement writes the changes into the local table before it
        // calls onSuccess, so getCountOfIcon below reads the updated rows. A stored increment time
        // of 0 also makes it save the history identity.
        attendanceIncrementModel.setIdentity(DBMyAttendanceListMode.getInstance().getIncrementTime());
        attendanceIncrementModel.setIncrement_type(0);
        AttendanceManager.AttendanceIncrement(attendanceIncrementModel, new HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> data) {
                DBMyAttendanceListMode.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(final Map<String, Long> countMap) {
                        // For example, wodekaoqinCount 1 and shenshuCount 4 give a badge of 5,
                        // while MyAttendanceActivity and the to-do attendance number get only 1.
                        final long count = countMap.get("wodekaoqinCount") + countMap.get("shenshuCount");

                        WApplication.getObservable().notifyObserver(ObserverTags.AttendanceMainActivity, false, countMap);
                        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false,
                                ObserverTags.AttendanceMainActivity, count);

                        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false,ObserverTags.AttendanceMainActivity, count);

                        WApplication.getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");

                        WApplication.getObservable().notifyObserver(ObserverTags.MyAttendanceActivity, false, countMap.get("wodekaoqinCount"));
                        ToDoBageModel.getInstance().setAttendanceNumber(countMap.get("wodekaoqinCount"));

                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**获取审批及本地的增量*/
    public static void getApprovalIncrement() {
        // Approval data is fetched through the presenter singleton with argument 0; the returned
        // object is not used, and the counts come from the local approval table.
        ApprovalMainPresenter.getmInstance().getApprovaldata(0, new ApprovalMainPresenter.OAHttpListener() {
            @Override
            public void onSucess(Object data) {
                // countIcon holds only the "daiwoshenpi" value copied from the map, which is read
                // back afterwards for the to-do approval number.
                final Map<String, Long> countIcon = new HashMap<>();
                DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                    @Override
                    public void onFinish(Map<String, Long> data) {
                        // The approval badge is daiwoshenpi plus chaosonggeiwo; for example, 2
                        // plus 3 gives a badge of 5, while the to-do number stays 2.
                        long count = data.get("daiwoshenpi") + data.get("chaosonggeiwo");

                        countIcon.put("daiwoshenpi", data.get("daiwoshenpi"));

                        WApplication.getObservable().notifyObserver(ObserverTags.ShenPiActivity, false, data);
                        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false,
                                ObserverTags.ShenPiActivity, count);
                        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false,
                                ObserverTags.ShenPiActivity, count);
                        // These three observers receive an empty string, which tells them to
                        // refresh; ShenPiActivity gets the full count map above.
                        WApplication.getObservable().notifyObserver(ObserverTags.AttendanceRepresentationFragment, false, "");
                        WApplication.getObservable().notifyObserver(ObserverTags.MyApprovalActivity, false, "");
                        WApplication.getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");

                        ToDoBageModel.getInstance().setApprovalNumber(countIcon.get("daiwoshenpi"));
                    }
                });
            }

            // An approval failure is ignored, so none of the approval badges or the to-do approval
            // number change.
            @Override
            public void onFail(String error) {
            }
        });
    }

}
