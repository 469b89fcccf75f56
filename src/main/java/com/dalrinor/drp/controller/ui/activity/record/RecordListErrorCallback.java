/*
 * Callback whose result goes to onRefreshResult, as in RecordListCallback, but whose message also
 * refreshes the empty view's tips before the toast.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class RecordListErrorCallback extends Callback2 {

    final DRPRecordListActivity activity;

    RecordListErrorCallback(DRPRecordListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.onRefreshResult(data);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.empty_view.updateTips();
        ToastUtils.showToast(message);
    }
}
