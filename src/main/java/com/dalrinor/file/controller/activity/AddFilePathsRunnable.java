/*
 * Adds each path in the list to the activity, then posts a NotifyAdapterRunnable to the UI thread
 * to hide loading and refresh the list.
 */
package com.dalrinor.file.controller.activity;

import java.util.List;

class AddFilePathsRunnable implements Runnable {

    final FileListActivity activity;
    final List paths;

    AddFilePathsRunnable(FileListActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        for (String path : (List<String>)paths) {
            activity.addFile(path);
        }
        activity.runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
