/*
 * Forwards upload progress to the information detail screen's handler as a message with what=0.
 * The total is boxed into obj and the current count goes into arg1. isCompleted is not passed on.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Message;

import com.dalrinor.file.task.FileBaseTask;

class InformationUploadProgressListener implements FileBaseTask.UpLoadProgress {
    final InformationDetailActivity activity;

    InformationUploadProgressListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onProgress(long total, long current, boolean isCompleted) {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = Long.valueOf(total);
        // The int cast keeps only the low 32 bits, so counts beyond 2147483647 wrap around.
        msg.arg1 = (int) current;
        msg.sendToTarget();
    }
}
