package com.dalrinor.file.task.upload.impl;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalrinor.file.system.FileSystemTaskHelper;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import app.log.LogUtil2;

import java.io.File;

/**
 * Uploads one file to OSS. Subclasses supply the file type, bucket and object key.
 */
public abstract class OssUploadTask extends UploadTask {

    private com.alibaba.sdk.android.oss.OSS ossClient;
    private OSSAsyncTask ossTask;

    public OssUploadTask() {
        ossClient = FileSystemTaskHelper.getInstance().getOssClient();
    }

    protected String preprocess(String path) {
        return path;
    }

    private void upload() {
        // If preprocess returns a new path, the file key is recomputed, so the object key and
        // success report follow the uploaded file. getFilePath stays the original.
        String filePath = preprocess(getFilePath());
        if(!filePath.equals(getFilePath())){
            setKey(FileUtils.getFileMd5(filePath));
        }
        uploadToOss(getBucketName(), getObjectKey(), filePath, progressListener, listener);
    }

    protected void saveFile(String filePath) {
        // The cached copy lives in the type's folder under the file key. The copy is skipped when
        // the source is already there.
        String expectedPath = FileUtils.createFileTypeDir(getKey(), getFileType()) + File.separator + getFileName();
        if (!filePath.equals(expectedPath)) {
            FileUtils.copyFile(filePath, expectedPath);
        }
    }

    @Override
    public void start() {
        // The copy is made even for tasks that then fail or are cancelled.
        saveFile(getFilePath());
        if (getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            this.handler.post(new OssFailureNotifier(this));
        } else if (getKey() == null) {
            fail("不支持该格式");
        } else {
            super.start();
            // Runs on the caller's thread.
            checkAndUpload();
        }
    }

    protected abstract FileUtils.FileType getFileType();

    protected abstract String getBucketName();

    protected abstract String getObjectKey();

    protected String getFileName() {
        return FileUtils.getFileName(getFilePath());
    }

    protected void deleteTempFile() {
        String expectedPath = FileUtils.createFileTypeDir(getKey(), getFileType()) + File.separator + getFileName();
        FileUtils.deleteFile(expectedPath);
    }

    // Skips the upload when the object already exists in the bucket.
    protected void checkAndUpload() {
        try {
            boolean exists = false;
            long length = new File(getFilePath()).length();
            // File.length is 0 for missing files too, so those fail here as well.
            if (length > 0) {
                String bucketName = getBucketName();
                String objectKey = getObjectKey();
                exists = ossClient.doesObjectExist(bucketName, objectKey);
                if (exists) {
                    setState(FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS);
                    handler.post(new OssSuccessNotifier(this));
                } else {
                    upload();
                }
            } else {
                fail("空文件");
            }
        } catch (ClientException | ServiceException ex) {
            upload();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // ossTask is null until uploadToOss has run.
        if (this.ossTask != null) {
            this.ossTask.cancel();
        }
    }

    @Override
    public void postError(String errorMsg) {
        super.postError(errorMsg);
        // Removes the cached copy made by saveFile.
        deleteTempFile();
    }

    private void uploadToOss(String bucket, String objectKey, String filePath, FileBaseTask.UpLoadProgress listener, FileBaseTask.UpLoadListener completed) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        LogUtil2.logError("bucketName " + request.getBucketName());
        LogUtil2.logError("objectKey" + request.getObjectKey());
        LogUtil2.logError("uploadFilePath " + request.getUploadFilePath());
        request.setProgressCallback(new OssProgressCallback(this, listener));
        // The handle is kept so cancel can stop the request.
        this.ossTask = this.ossClient.asyncPutObject(request, new OssResultCallback(this, completed));
    }

    /**
     * Failure entry point used by the callbacks in this package.
     */
    final void fail(String errorMsg) {
        postError(errorMsg);
    }
}
