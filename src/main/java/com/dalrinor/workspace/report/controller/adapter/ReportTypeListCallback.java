/*
 * Completes ReportTypeClickListener's fetch. It refreshes the adapter's cached report types, finds
 * the entries whose type equals the clicked report's type, stamps them with the report id, and
 * opens ReportCreateActivity for a result.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.controller.activity.ReportCreateActivity;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.List;

class ReportTypeListCallback implements HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> {
    final ReportTypeClickListener listener;

    ReportTypeListCallback(ReportTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> result) {
        // A null response does nothing: no cache change, no screen and no toast.
        if (result != null) {
            // The cached list is replaced, not merged. A null data list leaves it empty.
            listener.adapter.reportTypes.clear();
            if (result.getData() != null) {
                listener.adapter.reportTypes.addAll(result.getData());
            }
            Intent intent = new Intent(listener.adapter.context, ReportCreateActivity.class);
            List<MyReportAllTypeBean> types = listener.adapter.reportTypes;
            if ((types != null) && (types.size() > 0)) {
                for (int i = 0; i < listener.adapter.reportTypes.size(); i++) {
                    // Each matching type starts the screen. With no match, no screen opens and no
                    // toast is shown.
                    if (listener.adapter.reportTypes.get(i).getType() == listener.report.getType().intValue()) {
                        listener.adapter.reportTypes.get(i).setReport_id(listener.report.getId());
                        intent.putExtra("reportData", listener.adapter.reportTypes.get(i));
                        intent.putExtra("titleName", listener.titleName);
                        ((Activity) listener.adapter.context).startActivityForResult(intent, 0);
                    }
                }
            } else {
                // An empty type list after the refresh shows a prompt to check the network.
                ToastUtils.showToast("检查网络");
            }
        }
    }


    @Override
    public void onFail(String s) {
        // A failure shows the error text and leaves the cached types unchanged.
        ToastUtils.showToast(s);
    }
}
