/*
 * Selects every name in the current file list. Clearing first keeps any name from appearing twice
 * and drops names outside the list, then the rows redraw.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.BaseAdapter;

class SelectAllClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    SelectAllClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedNames.clear();
        for (int i = 0; i < activity.files.size(); i++) {
            activity.selectedNames.add(activity.files.get(i).getName());
        }
        ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
