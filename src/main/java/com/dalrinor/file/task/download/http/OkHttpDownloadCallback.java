/*
 * Handles the HTTP response of a download. It writes the body to a temporary file and checks that
 * file's length against the size last reported by the progress listener. A matching file is copied
 * into the final directory and success is reported. A failed request, a non-2xx status, a missing
 * file or a length mismatch all end in an error report, but a mismatch on a cancelled task reports
 * nothing.
 */
package com.dalrinor.file.task.download.http;

import android.util.Log;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @desc OkHttp 下载回调接口实现
 */
class OkHttpDownloadCallback implements Callback {
    final OkHttpDownloadTask task;

    OkHttpDownloadCallback(OkHttpDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.reportError("下载失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            task.reportError("下载失败");
            return;
        }
        InputStream inputStream = response.body().byteStream();
        String localPath = task.getLocalFilePath();

        // Removes any leftover temp file with the same name before the body is written.
        File sampleFile = new File(task.createTempDir(),localPath);
        if (sampleFile.exists()){
            sampleFile.delete();
        }
        File file = FileUtils.saveStreamToFile(task.createTempDir(),localPath,inputStream);
        Log.e("fileOssDown",task.expectedSize +"下载大小:"+(file == null ? 0 : file.length()));
        // Example: progress last reported 2048 bytes and the temp file holds 2048, so the file is
        // moved into place; a 2000-byte file would be reported as failed.
        if (file == null || file.length() != task.expectedSize) {
            if (task.getState() != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
                task.reportError("下载失败");
            }
        } else {
            InputStream inputStream2 = new FileInputStream(file);
            FileUtils.saveStreamToFile(task.getLocalDir(),task.getLocalFilePath(),inputStream2);
            file.delete();
            task.setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
            task.handler.post(new DownloadCompleteNotifier(this));
        }
    }
}
