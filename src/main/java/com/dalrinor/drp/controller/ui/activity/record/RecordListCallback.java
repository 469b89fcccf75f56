/*
 * Callback that hands a successful result to DRPRecordListActivity.onRefreshResult and shows any
 * message as a toast after the base handling.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class RecordListCallback extends Callback2 {

    final DRPRecordListActivity activity;

    RecordListCallback(DRPRecordListActivity activity) {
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
        ToastUtils.showToast(message);
    }
}
