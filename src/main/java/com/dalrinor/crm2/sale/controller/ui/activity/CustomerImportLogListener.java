/*
 * Receives import logs from the data layer, appends them to the activity's list and refreshes the
 * adapter. The list view is visible only while the list holds at least one entry. On error it
 * hides loading and toasts the message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CustomerImportLogListener implements DMListener<List<ImportLog>> {
    final CustomerImportActivity activity;

    CustomerImportLogListener(CustomerImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<ImportLog> importLogs) {
        activity.dismissLoading();
        if (importLogs != null) {
            // New entries are appended after those already held, and a null result adds nothing.
            activity.importLogs.addAll(importLogs);
            activity.adapter.notifyDataSetChanged();
        }
        activity.recyclerView.setVisibility(activity.importLogs.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
