/*
 * Completion callback for an OSS put request: on success it marks the task succeeded and posts an
 * OssSuccessRunnable; on failure it hands the exception message to the task's fail method.
 */
package com.dalrinor.file.task.upload.impl;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalrinor.file.task.FileBaseTask;
import app.log.LogUtil2;

class OssResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssUploadTask task;
    final FileBaseTask.UpLoadListener listener;

    OssResultCallback(OssUploadTask task, FileBaseTask.UpLoadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        LogUtil2.logError("StatusCode ==> " + result.getStatusCode());
        // Any other status code posts nothing and leaves the state as it was.
        if (result.getStatusCode() == 200) {
            this.task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
            this.task.handler.post(new OssSuccessRunnable(this));
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Client errors that arrive after a cancel are ignored.
        if(clientException != null && this.task.getState() != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            clientException.printStackTrace();
            this.task.fail(clientException.getMessage());
        }
        // Service errors are passed on even when the task is cancelled; when both exceptions are
        // present, fail is called once for each.
        if(serviceException != null) {
            this.task.fail( serviceException.getMessage());
        }
    }
}
