/*
 * Inverts the selection over the currently listed files, so selected names become unselected and
 * the rest become selected; selectedNames is replaced with a new list and the rows redraw.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** 反选 */
class InvertSelectionClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    InvertSelectionClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> newSelectedNames = new ArrayList<>();
        // Only listed names are examined, so a selected name that is no longer in files is
        // dropped.
        for (int i = 0; i < activity.files.size(); i++) {
            String fileName = activity.files.get(i).getName();
            if (!activity.selectedNames.contains(fileName)) {
                newSelectedNames.add(fileName);
            }
        }
        activity.selectedNames = newSelectedNames;
        ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
