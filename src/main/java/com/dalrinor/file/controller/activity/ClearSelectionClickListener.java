/*
 * Empties the picker's selected-name list and redraws the rows so every checkbox shows unchecked,
 * while selectionMode itself is left unchanged.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.BaseAdapter;

/** 清除 */
class ClearSelectionClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    ClearSelectionClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedNames.clear();
        ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
