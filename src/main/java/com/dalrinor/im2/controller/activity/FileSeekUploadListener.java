/*
 * Reports an upload result to the file-seek screen. An error shows a toast. Success posts a
 * message with what=1 and the file id as obj to the activity's handler, so the result is handled
 * on that handler's thread.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Message;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class FileSeekUploadListener implements FileBaseTask.UpLoadListener {
    final FileSeekActivity activity;

    FileSeekUploadListener(FileSeekActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onError(String error) {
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
