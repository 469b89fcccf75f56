/*
 * Downloads a file over HTTP. start skips the network when the file is already at its final path.
 * Otherwise it asks an OkHttp helper to fetch the remote key, and the callback and progress
 * classes report back through the task's handler. Cancelling stops the HTTP call by its remote
 * key, and any error deletes whatever sits at the final path.
 */
package com.dalrinor.file.task.download.http;

import com.alibaba.sdk.android.oss.OSS;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.file.system.FileSystemTaskHelper;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.utils.FileUtils;

import java.io.File;

/**
 * @desc 通过HTTP下载文件到本地
 */

public class OkHttpDownloadTask extends DownloadTask {

    private OSS ossClient;
    private OkHttpUtil httpClient;
    /**
     * Written by the progress listener and read by the response callback as the length the saved
     * file must have.
     */
    long expectedSize;

    public OkHttpDownloadTask() {
        ossClient = FileSystemTaskHelper.getInstance().getOssClient();
    }

    @Override
    public void start() {
        // A task cancelled before it starts reports through the error notifier and never calls
        // super.start.
        if (getState() == FileTaskState.FILE_TASK_STATE_CANCEL){
            handler.post(new DownloadErrorNotifier(this));
            return;
        }
        super.start();
        //1. http下载
        startDownload();
    }

    /** 文件查询功能*/
    protected void startDownload() {
        //1. 查询本地该文件是否存在,如果存在直接返回
        if (isLocalFileExists()){
            setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
            handler.post(new DownloadSuccessNotifier(this));
        }else {
            //2. 开始Http下载
            startHttpDownload(getRemoteKey(),progressListener,listener);

        }

    }

    public boolean isLocalFileExists(){
        //1. 本地查询
        File fullPath = new File(getFullPath());
        return fullPath.exists();
    }
    private void startHttpDownload(String url, UpLoadProgress progress, UpLoadListener listener) {
        httpClient = new OkHttpUtil();
        DownloadProgressListener progressListener = new DownloadProgressListener(this, progress);
        httpClient.downloadUrl(url,progressListener, new OkHttpDownloadCallback(this));
    }
    /**
     * Package-level entry point that lets the callback classes report failures.
     */
    final void reportError(String state){
        postError(state);
    }

    @Override
    public void cancel() {
        super.cancel();
        //取消HTTP下载
        if (httpClient != null){
            httpClient.cancelHttp(getRemoteKey());
        }
    }

    @Override
    public void postError(String state) {
        super.postError(state);
        FileUtils.deleteFile(getFullPath());
    }
}
