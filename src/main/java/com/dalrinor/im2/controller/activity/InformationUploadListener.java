/*
 * Reports upload results to the information detail screen. An error re-enables the file button and
 * shows a toast. Success posts a message with what=1 and the file id as obj to the activity's
 * handler.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Message;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class InformationUploadListener implements FileBaseTask.UpLoadListener {
    final InformationDetailActivity activity;

    InformationUploadListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onError(String error) {
        // Re-enabling makes the button pressable again after a failure.
        this.activity.findFileButton.setEnabled(true);
        ToastUtils.showToast(error);
    }

    @Override 
    public void onSuccess(String fileId) {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = fileId;
        msg.sendToTarget();
    }
}
