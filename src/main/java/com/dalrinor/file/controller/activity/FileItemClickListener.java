/*
 * Tap handler for picker rows. In selection mode a tap toggles the row's checkbox, highlight and
 * name in selectedNames, and single-item mode clears earlier picks first. Outside selection mode a
 * folder is opened after saving the scroll position of the directory being left, while a file's
 * name is added and the result returned at once.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dalrinor.R;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final ExFilePickerActivity activity;

    FileItemClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // Guards positions the list may report beyond files, which would otherwise make files.get
        // throw.
        if (position >= activity.files.size()) {
            return;
        }
        File file = activity.files.get(position);
        if (activity.selectionMode) {
            final CheckBox checkboxView = (CheckBox) v.findViewById(R.id.checkbox);
            if (checkboxView.isChecked()) {
                checkboxView.setChecked(false);
                activity.setItemActivated(v, false);
                activity.selectedNames.remove(file.getName());
            } else {
                if (activity.onlyOneItem) {
                    // selectedNames集合中只保存一个item，先清除之前的选择
                    activity.selectedNames.clear();
                    ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
                }

                checkboxView.setChecked(true);
                activity.setItemActivated(v, true);
                activity.selectedNames.add(file.getName());
            }
        } else {
            if (file.isDirectory()) {
                int firstVisibleItem = activity.listView.getFirstVisiblePosition();
                // The position is keyed by the directory being left, so UpNavigationClickListener
                // can restore it on the way back.
                activity.scrollPositions.put(activity.currentDir.getAbsolutePath(), firstVisibleItem);
                activity.loadDirectory(file);
                activity.updateTitle();
                // The newly opened directory starts scrolled to its top.
                activity.listView.setSelection(0);
            } else {
                activity.selectedNames.add(file.getName());
                activity.returnResult(null);
            }
        }
    }
}
