/*
 * Up button of the picker: leaves selection mode when active, returns when already at the
 * filesystem root, and otherwise goes up one level. A storage root jumps straight to "/" rather
 * than to its real parent. The scroll position saved when a folder was left is restored once and
 * then removed.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

import java.io.File;

class UpNavigationClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    UpNavigationClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectionMode) {
            activity.exitSelectionMode();
        } else {
            File parentDir = activity.currentDir.getParentFile();
            if (parentDir == null) {
                // At the root there is no level to go up, so the picker returns instead.
                activity.returnResult(null);
            } else {
                // For either storage path the parent directory is skipped, and the listing goes
                // straight to "/".
                if (activity.currentDir.getAbsolutePath().equals(activity.getExternalStoragePath())
                        || activity.currentDir.getAbsolutePath().equals(activity.getOtherStoragePath())) {
                    activity.loadDirectory(new File("/"));
                } else {
                    activity.loadDirectory(parentDir);
                }

                String absolutePath = activity.currentDir.getAbsolutePath();
                if (activity.scrollPositions.containsKey(absolutePath)) {
                    activity.listView.setSelection(activity.scrollPositions.get(absolutePath));
                    activity.scrollPositions.remove(absolutePath);
                }
                activity.updateTitle();
            }
        }
    }
}
