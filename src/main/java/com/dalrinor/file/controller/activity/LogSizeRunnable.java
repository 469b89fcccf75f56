/*
 * Shows the activity's maxSize divided by 1024 twice as a toast; for example, 5242880 shows as
 * 5.0.
 */
package com.dalrinor.file.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;

class LogSizeRunnable implements Runnable  {
    final FileListActivity activity;

    LogSizeRunnable(FileListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        ToastUtils.showToast("" + activity.maxSize / 1024.0 / 1024.0 + "");
    }
}
