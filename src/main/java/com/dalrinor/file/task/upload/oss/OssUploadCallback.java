/*
 * Receives the result of an asynchronous OSS object copy and updates the task. A 200 status marks
 * success and posts a notifier that carries this callback's listener. Failures are reported as
 * network or server errors.
 */
package com.dalrinor.file.task.upload.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.CopyObjectResult;
import com.dalrinor.file.task.FileBaseTask;

import java.net.HttpURLConnection;

/**
 * OSS 上传回调接口实现
 */

class OssUploadCallback implements OSSCompletedCallback<CopyObjectRequest,CopyObjectResult> {

    final OssUploadTask task;
    final FileBaseTask.UpLoadListener listener;

    OssUploadCallback(OssUploadTask task, FileBaseTask.UpLoadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onFailure(CopyObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (clientException != null) {
            clientException.printStackTrace();
            task.reportError("网络异常");
        }
        // This check runs separately from the one above, so a request that carries both exceptions
        // reports two errors.
        if (serviceException != null) {
            task.reportError("服务器异常");
        }
    }

    @Override
    public void onSuccess(CopyObjectRequest request, CopyObjectResult result) {
        // Any other status leaves the state unchanged and notifies nobody.
        if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
            task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
            task.handler.post(new UploadSuccessNotifier(OssUploadCallback.this));
        }
    }
}
