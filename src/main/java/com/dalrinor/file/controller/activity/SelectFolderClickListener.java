/*
 * Returns the current directory itself as the picker result in mode 1, split into its parent path
 * with a trailing slash plus its own name. Example: /sdcard/Download gives path "/sdcard/" and
 * name "Download"; at the root the path is empty and the name is "/".
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

class SelectFolderClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    SelectFolderClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> files = new ArrayList<>();
        String currentLoadedDir;
        File parentFile = activity.currentDir.getParentFile();
        if (parentFile == null) {
            files.add("/");
            currentLoadedDir = "";
        } else {
            currentLoadedDir = parentFile.getAbsolutePath();
            if (!currentLoadedDir.endsWith("/")) {
                currentLoadedDir += "/";
            }
            files.add(activity.currentDir.getName());
        }
        ExFilePickerParcelObject object = new ExFilePickerParcelObject(currentLoadedDir, files, 1);
        activity.returnResult(object);
    }
}
