/*
 * Uploads one local file to an OSS bucket under a key made of its type's prefix plus the file's
 * MD5. start posts an error for a cancelled task or a missing key. Otherwise it checks that the
 * file is not empty and skips the upload if the object already exists. Only then does it copy the
 * file into a local directory made from the MD5 and type and start an async put. Subclasses choose
 * the bucket and file type. The existence check blocks whatever thread calls start, and listener
 * calls are posted to the main-thread handler.
 */
package com.dalrinor.file.task.fileUploadTask.fileOSSUpload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalrinor.file.system.AliYunOSSClient;
import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.file.utils.FileConstant;
import com.dalrinor.file.utils.FileUtils;
import com.telnozo.utils.log;

import java.io.File;

public class FileOSSUploadBaseTask extends FileUploadTask {

    /**
     * Each instance calls initOSS on the shared client holder when it is constructed.
     */
    private OSS mOssClient = AliYunOSSClient.getInstance().initOSS();
    /**
     * Bound to the main looper; every listener and progress call in this class goes through it, so
     * callers get them on the UI thread.
     */
    protected Handler mResponseHandler = new Handler(Looper.getMainLooper());


    @Override
    public void start() {

        // A cancelled task never uploads; it only posts onError with a fixed message and leaves
        // error unset.
        if (getState() == FileTaskState.FILE_TASK_STATE_CANCEL) {
            mResponseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError("已取消");
                    }
                }
            });
            return;
        }

        // A null key, as when no MD5 was stored for the path, fails with the format hint before
        // super.start runs.
        if (getKey() == null) {
            upLoadFileFailMsg(FileConstant.dataToMd5FailHintString);
        } else {
            super.start();
            uploadFile();
        }
    }

    /**
     * Empty by default and overridden by the typed subclasses; the group task never calls it
     * because it replaces uploadFile.
     */
    protected String bucketName() {
        return "";
    }

    /**
     * Example: a prefix "img/" and the key "ab12" give "img/ab12", so the same content always maps
     * to the same object.
     */
    private String objectKey() {
        return FileUtils.getFileConfig(fileType()).objectKey + getKey();
    }

    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }

    /**
     * Sets the failed state on the main thread rather than the caller's; error is recorded only
     * when a listener is attached.
     */
    private void upLoadFileFailMsg(final String msg) {
        mResponseHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(FileTaskState.FILE_TASK_STATE_FAILED);
                if (listener != null) {
                    error = new Error(msg);
                    listener.onError(msg);
                }
            }
        });
    }

    protected void uploadFile() {

        try {

            File file = new File(getmFilePath());
            // A missing file also has length zero, so it fails here as an empty file before any
            // network call.
            if (file.length() <= 0) {
                upLoadFileFailMsg("空文件");
            } else {
                //文件已存在，不再上传
                if (mOssClient.doesObjectExist(bucketName(), objectKey())) {
                    // Because the key comes from the content, an existing object means this file
                    // is already stored, so success is posted with the key and nothing is copied
                    // or sent.
                    setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
                    mResponseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(getKey());
                            }
                        }
                    });
                } else {
                    // The listener and progress fields are passed as they are now, so replacing
                    // them later does not redirect this upload's callbacks.
                    uploadFileToAliYun(bucketName(), objectKey(), getmFilePath(), progressListener, listener);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // Client and service exceptions both end in a posted failure; only the client one is
            // printed.
            upLoadFileFailMsg("网络异常");
        } catch (ServiceException e) {
            upLoadFileFailMsg("服务异常");
        }
    }

    private void uploadFileToAliYun(String bucketName, String objectKey, String path, final UpLoadProgress upLoadProgress, final UpLoadListener upLoadListener) {

        /*
         文件复制到本地md5目录下
         */
        String destFilePath = FileUtils.createFileTypeDir(getKey(), fileType()) + File.separator + FileUtils.getFileName(path);
        // The copy goes to the MD5-keyed local directory, but the put request below still reads
        // the original path.
        FileUtils.copyFile(path, destFilePath);
         /*
         构造上传请求
         */
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, path);

        log.e("bucketName " + put.getBucketName());
        log.e("objectKey" + put.getObjectKey());
        log.e("uploadFilePath " + put.getUploadFilePath());

        /*
         上传进度回调
         */
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, final long currentSize, final long totalSize) {
                // done is true only when the sizes match, e.g. 1024 of 1024 bytes; the values are
                // final so the posted runnable can capture them.
                boolean d = (currentSize == totalSize);
                log.e("是否上传完成 ===> " + d);
                final boolean done = d;
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadProgress != null) {
                            upLoadProgress.onProgress(currentSize, totalSize, done);
                        }
                    }
                });
            }
        });

        // The put is asynchronous, so start returns before the upload ends, and the result comes
        // back through this callback.
        mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());

                // Success requires the result status to equal UPLOAD_SUCCESS; the state is set on
                // the callback thread, while the listener call is posted.
                if (result.getStatusCode() == FileConstant.UPLOAD_SUCCESS) {
                    setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
                    mResponseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (upLoadListener != null) {
                                upLoadListener.onSuccess(getKey());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clentExcepion, ServiceException serviceException) {
                if (clentExcepion != null) {
                    clentExcepion.printStackTrace();
                    upLoadFileFailMsg("网络异常");
                }
                if (serviceException != null) {
                    upLoadFileFailMsg("服务器异常");
                }
            }

        });
    }
}
