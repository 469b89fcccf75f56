/*
 * Handles the reply to a request for every report type. On a successful response it parses the
 * notification's extra JSON into a ReportMessage and asks the report data manager for that
 * report's stored record. ReportRuleCallback receives both the response and the parsed message. A
 * failed response shows its message and closes the activity, while a network failure only hides
 * the loading dialog and shows a toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.List;

class ReportQueryCallback implements HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> {
    final NotifyPermissionActivity activity;
    final DBSecretaryMessage message;
    final LoadingDialog callback;

    ReportQueryCallback(NotifyPermissionActivity parent, DBSecretaryMessage message, LoadingDialog callback) {
        this.activity = parent;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
        try {
            if (data.isSuccess()) {
                // If the extra is not valid JSON or parses to null, the exception is caught below
                // and the activity closes with no toast.
                ReportMessage bean = JSONUtils.fromJson(this.message.getExtra(), ReportMessage.class);
                ReportManager.getInstance().getDataManager().getInfo(bean.getId(), new ReportRuleCallback(this, data, bean));
                return;
            }
            ToastUtils.showToast(data.getMsg());
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // The activity stays open on this path, unlike the failed-response path above, so the user
        // remains on the current screen.
        this.callback.dismissLoading();
        ToastUtils.showToast(errorMsg);
    }
}
