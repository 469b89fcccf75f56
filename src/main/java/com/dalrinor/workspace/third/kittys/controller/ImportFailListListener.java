/*
 * Receives one page of failed-import records for the import result screen and appends it to the
 * screen's list. It then refreshes the adapter and the load-more state. The response identity is
 * stored as the batch id. On error the message is shown and the page index is stepped back by one,
 * but never below 1.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.third.kittys.model.http.KittyUploadFailResponse;

class ImportFailListListener implements DMListener<KittyUploadFailResponse> {
    final ImportResultActivity activity;

    ImportFailListListener(ImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(KittyUploadFailResponse kittyUploadFailResponse) {

        activity.batchId = kittyUploadFailResponse.getIdentity();

        activity.dataList.addAll(kittyUploadFailResponse.getList());

        activity.rvContent.getAdapter().notifyDataSetChanged();

        if (activity.plvImportResult != null) {
            activity.plvImportResult.setLoadMoreComplete();
            // Load-more is closed once the accumulated count equals the server total, for example
            // 40 loaded of a total of 40.
            if (activity.dataList.size() == kittyUploadFailResponse.getTotal_count()) {
                activity.plvImportResult.setLoadMoreEnd();
            }
        }

        // An empty list after the append shows the all-imported success message; otherwise the
        // empty view is hidden.
        if (activity.dataList.size() == 0) {
            activity.emptyImage.showMessage("您已成功导入全部已选客户", R.mipmap.success_import);
        } else {
            activity.emptyImage.hide();
        }
    }

    @Override
    public void onError(String message) {

        activity.emptyImage.showMessage(message, R.mipmap.success_import);

        ToastUtils.showLongToast(message);

        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        if (activity.plvImportResult != null) {
            activity.plvImportResult.setLoadMoreComplete();
        }
    }
}
