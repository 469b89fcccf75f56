/*
 * Long press enters selection mode and preselects the pressed row. When viewType is 1 and several
 * picks are allowed, folders are removed from files so only files can be chosen; then the rows
 * redraw and the selection header shows. Returning true consumes the press, while a long press
 * already in selection mode returns false and changes nothing.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.ArrayList;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExFilePickerActivity activity;

    FileItemLongClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long id) {
        if (!activity.selectionMode) {
            activity.selectionMode = true;
            if (position < activity.files.size()) {
                File file = activity.files.get(position);
                // In viewType 1 a pressed folder is not preselected, since folders cannot be
                // picked there.
                if (activity.viewType != 1 || file.isFile()) {
                    activity.selectedNames.add(file.getName());
                }
            }

            if (activity.viewType == 1 && !activity.onlyOneItem) {
                // 长按进入多选模式，取消文件夹显示，只显示文件
                ArrayList<File> newFiles = new ArrayList<>();

                for (int i = 0; i < activity.files.size(); i++) {
                    File file = activity.files.get(i);
                    if (file.isFile()) {
                        newFiles.add(file);
                    }
                }

                // Replaces the activity's list, so row positions now index the filtered list.
                activity.files = newFiles;
            }

            ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
            activity.showSelectionHeader(true);
            return true;
        }
        return false;
    }
}
