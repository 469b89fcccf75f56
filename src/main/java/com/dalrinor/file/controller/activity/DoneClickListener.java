/*
 * Done button of the selection header: leaves selection mode and hides the header.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

/** 完成 */
class DoneClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    DoneClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitSelectionMode();
        activity.showSelectionHeader(false);
    }
}
