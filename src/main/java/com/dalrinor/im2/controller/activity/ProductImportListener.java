/*
 * Receives import log entries for ProductImportActivity: it dismisses loading, appends a non-null
 * list to importLogs and refreshes the adapter, and on error shows the message as a toast.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class ProductImportListener implements DMListener<List<ImportLog>> {
    final ProductImportActivity activity;

    ProductImportListener(ProductImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<ImportLog> integerListPair) {
        activity.dismissLoading();
        if (integerListPair != null) {
            activity.importLogs.addAll(integerListPair);
            activity.adapter.notifyDataSetChanged();
        }

        // Visibility follows the whole accumulated list, e.g. a null result after 5 earlier
        // entries leaves the list visible, and it stays hidden only while the list is empty.
        activity.recyclerView.setVisibility(activity.importLogs.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
