/*
 * Receives the stored rule record for the report named in a notification and decides what the user
 * sees next. It finds the report type in the server response that matches the record and picks a
 * write or late-write title. It then starts the activity's permission check, shows a deadline
 * dialog, or launches the report editor. The parent ReportQueryCallback supplies the activity, the
 * original notification and the loading dialog that both callbacks share.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.report.controller.activity.ReportCreateActivity;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.Date;
import java.util.List;

class ReportRuleCallback implements DMListener<DBMyReport> {
    final ReportQueryCallback parent;
    final HttpResponse response;
    final ReportMessage message;

    ReportRuleCallback(ReportQueryCallback parent, HttpResponse response, ReportMessage message) {
        this.parent = parent;
        this.response = response;
        this.message = message;
    }

    @Override
    public void onFinish(DBMyReport entity) {
        // Loading is dismissed before any branch, so a null record or a type that is not in the
        // response still leaves no spinner.
        this.parent.callback.dismissLoading();
        if (entity == null) {
            // A null record shows a rule-changed toast, and the activity is not finished because
            // finish is called only in the else branch.
            ToastUtils.showToast("汇报规则已变更");
        } else {
            // Unchecked cast: the raw HttpResponse holds the report-type list that
            // ReportQueryCallback received.
            List<MyReportAllTypeBean> all = (List<MyReportAllTypeBean>) this.response.getData();
            for (MyReportAllTypeBean bean : all) {
                if (bean.getType() == entity.getType().intValue()) {
                    String titleName;
                    boolean isBuXie = true;
                    // isBuXie stays true only when the current server time lies strictly between
                    // report_time and normal_end_time. At either bound it becomes false.
                    if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) <= entity.getReport_time().longValue() || NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) >= entity.getNormal_end_time().longValue()) {
                        isBuXie = false;
                    }
                    // Example for type 1: with report_time 1000, normal_end_time 2000 and a server
                    // time of 1500, the title is 写日报. At 900 or 2000 it is 补写日报. Any type other
                    // than 1 or 2 gets the monthly titles.
                    if (isBuXie) {
                        if (entity.getType().intValue() == 1) {
                            titleName = "写日报";
                        } else if (entity.getType().intValue() == 2) {
                            titleName = "写周报";
                        } else {
                            titleName = "写月报";
                        }
                    } else if (entity.getType().intValue() == 1) {
                        titleName = "补写日报";
                    } else if (entity.getType().intValue() == 2) {
                        titleName = "补写周报";
                    } else {
                        titleName = "补写月报";
                    }
                    // The notification's report id is copied onto the matching type bean before
                    // that bean goes to the editor as reportData.
                    bean.setReport_id(this.message.getId());
                    // Only status 3 leads directly to the deadline dialog or the editor. Any other
                    // status starts the activity's module-permission check with a
                    // WorkReportOpenListener.
                    if (entity.getStatus().intValue() != 3) {
                        this.parent.activity.checkModulePermission(this.parent.message, new WorkReportOpenListener(this));
                    } else if (entity.getWriteup_end_time() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                        this.parent.activity.dismissLoading();
                        NormalDialog dialog = CommonUtils.showMessageDialog(this.parent.activity, "已过写汇报时间，具体请查看汇报规则");
                        dialog.btnText(new String[]{"查看规则", "确定"});
                        // Listeners pair with the labels set just above by index: the first with
                        // RuleReportDialogListener, the second with CancelDialogListener.
                        dialog.setOnBtnClickL(new OnBtnClickL[]{new RuleReportDialogListener(this, dialog), new CancelDialogListener(this, dialog)});
                        dialog.show();
                        return;
                    } else {
                        this.parent.activity.dismissLoading();
                        Intent intent = new Intent(this.parent.activity, ReportCreateActivity.class);
                        intent.putExtra("reportData", bean);
                        intent.putExtra("titleName", titleName);
                        // Starting the editor is handed to
                        // NotifyPermissionActivity.launchIfPermittedFor together with the original
                        // notification.
                        NotifyPermissionActivity.launchIfPermittedFor(this.parent.activity, this.parent.message, intent);
                    }
                    // Only the first type in the response that matches the record is handled.
                    break;
                }
            }
            // Runs after every branch except the deadline dialog, and also when no type in the
            // response matches the record.
            this.parent.activity.finish();
        }
    }

    @Override
    public void onError(String error) {
        // Lookup errors go to the shared database error handler, and the loading dialog is not
        // dismissed on this path.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
