/*
 * Handles the list of the user's report types for WorkReportAllTypeAcitivity: on success it
 * appends them to the activity's reportTypes, shows the empty message when no type is open, and
 * displays the list. Failures dismiss loading, toast the message and refresh the empty view's
 * tips.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.ArrayList;
import java.util.List;

// INNER: 请求用户汇报设置
class ReportAllTypeCallback implements HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> {
    final WorkReportAllTypeAcitivity allTypeActivity;

    ReportAllTypeCallback(WorkReportAllTypeAcitivity workReportAllTypeAcitivity) {
        this.allTypeActivity = workReportAllTypeAcitivity;
    }

    @Override
    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> result) {
        this.allTypeActivity.dismissLoading();
        if (result != null) {
            // Appends rather than replaces, so a second successful call adds to the types already
            // held.
            this.allTypeActivity.reportTypes.addAll(result.getData());
            List<MyReportAllTypeBean> reportTypes = new ArrayList();
            if (this.allTypeActivity.reportTypes != null && this.allTypeActivity.reportTypes.size() > 0) {
                reportTypes.clear();
                for (int i = 0; i < this.allTypeActivity.reportTypes.size(); i++) {
                    // Only types with is_open == 1 count toward hiding the empty view; this
                    // filtered list is not the one shown.
                    if (this.allTypeActivity.reportTypes.get(i).getIs_open() == 1) {
                        reportTypes.add(this.allTypeActivity.reportTypes.get(i));
                    }
                }
            }
            if (reportTypes.size() > 0) {
                this.allTypeActivity.emptyView.hide();
            } else {
                this.allTypeActivity.emptyView.showMessage("你被设置为不需要写汇报\n有疑问或需要调整，请联系汇报管理员", R.drawable.no_report);
            }

            if (this.allTypeActivity.reportTypes != null && this.allTypeActivity.reportTypes.size() > 0) {
                // The unfiltered reportTypes is passed, so types that are not open are shown too.
                this.allTypeActivity.showTypes(this.allTypeActivity.reportTypes);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        this.allTypeActivity.dismissLoading();
        ToastUtils.showToast(msg);
        this.allTypeActivity.emptyView.updateTips();
    }
}
