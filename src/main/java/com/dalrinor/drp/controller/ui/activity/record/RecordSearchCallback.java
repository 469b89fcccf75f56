/*
 * Passes search results to the record search screen. On a message, it also hides the screen's
 * empty view and shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class RecordSearchCallback extends Callback2 {

    final DRPRecordSearchActivity activity;

    RecordSearchCallback(DRPRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.showResults(o);
    }

    @Override
    public void onMessage(String str) {
        // Base handling runs first, before the screen's empty view is hidden and the toast is
        // shown.
        super.onMessage(str);
        activity.hideEmpty();
        ToastUtils.showToast(str);
    }
}
