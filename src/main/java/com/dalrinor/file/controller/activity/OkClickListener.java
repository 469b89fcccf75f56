/*
 * Rebuilds the picker's list view, then refreshes the view-type button to match it.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    OkClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupListView();
        activity.updateViewTypeButton();
    }
}
