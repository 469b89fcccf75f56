/*
 * Confirm button of the picker's selection header: with at least one name selected it returns the
 * result, otherwise it only leaves selection mode.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

/** 添加到 */
class ConfirmSelectionClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    ConfirmSelectionClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedNames.size() > 0) {
            activity.returnResult(null);
        } else {
            activity.exitSelectionMode();
        }
    }
}
