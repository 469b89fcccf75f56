/*
 * Shows the file name part of path, from FileUtils.getFileName, as a toast each time it runs.
 */
package com.dalrinor.file.controller.activity;

import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class LogFileNameRunnable implements Runnable  {
    @SuppressWarnings("unused")
    final FileListActivity activity;
    final String path;

    LogFileNameRunnable(FileListActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void run() {
        ToastUtils.showToast("" + FileUtils.getFileName(path) + "");
    }
}
