/*
 * Downloads a file for its key, returning a locally cached copy when one exists and otherwise
 * fetching the source URL over HTTP and saving it to the destination directory. Results, errors
 * and progress are posted to the main looper through mResponseHandler, so listeners run on the UI
 * thread. A range-based fetch through the OSS client is also defined; it reads an object in parts
 * and re-requests from the saved length until that matches the object's content length. Subclasses
 * pick the file type and bucket.
 */
package com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.file.system.AliYunOSSClient;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.ProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * classes：  OSS 下载基类
 */
public class FileOSSDownloadBaseTask extends FileDownloadTask {

    /**
     * Built in the constructor from the shared credential provider, and used only by the OSS range
     * download.
     */
    private OSS mOssClient;

    /**
     * Bound to the main looper, so every posted callback runs on the main thread, whichever thread
     * finished the work.
     */
    private Handler mResponseHandler;


    public FileOSSDownloadBaseTask() {
        super();
        // Getting the client here means each task constructs its own OSSClient.
        mOssClient = AliYunOSSClient.getInstance().initOSS();
        mResponseHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start() {
        // A cancelled task reports 已取消 through onError and returns without calling super.start or
        // downloadFile.
        if (getState() == FileTaskState.FILE_TASK_STATE_CANCEL) {
            //callback  cancel   don't resume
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
        super.start();

        //开始下载
        downloadFile();
    }

    // 切换下载方法
    protected void downloadFile() {
        // Any existing file at the destination path counts as a complete download; its size and
        // contents are not checked.
        if (hasCached()) {
            setState(FileTaskState.FILE_TASK_STATE_SUCCESS);

            //callback
            mResponseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(getDestinationPath());
                    }
                }
            });
        } else {
            // Progress goes to the progressListener field and the final result to the listener
            // field, both inherited from the base task.
            downloadFileFromHttp(getSourcePath(), progressListener, listener);
        }
    }


    // 子类重写  bucketName
    protected String bucketName() {
        // Empty default for tasks that do not name a bucket.
        return "";
    }

    private String objectKey() {
        // The prefix from the type's file config followed by the key.
        return FileUtils.getFileConfig(fileType()).objectKey + getKey();
    }

    // 本地是否已经存在这个文件
    private boolean hasCached() {
        File mFile = new File(getDestinationPath());
        return mFile.exists();
    }

    // 文件下载失败信息
    private void downloadFileFailMsg(final String msg) {
        // The failed state and error are set on the main thread, inside the posted runnable.
        // error is set only when a listener exists.
        mResponseHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(FileTaskState.FILE_TASK_STATE_FAILED);
                if (listener != null) {
                    //callback
                    error = new Error(msg);
                    listener.onError(msg);
                }
            }
        });
    }

    // 切换到 Http 获取数据
    private void downloadFileFromHttp(String url, final FileBaseTask.UpLoadProgress upLoadProgress,
                                      final FileBaseTask.UpLoadListener upLoadListener) {
        // Progress is reported through the upLoadProgress argument, but the final result goes to
        // the listener field.
        new OkHttpUtil().downloadUrl(url, new ProgressListener() {
            @Override
            public void onProgress(final long readByte, final long contentLength, final boolean done) {
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadProgress != null) {
                            upLoadProgress.onProgress(readByte, contentLength, done);
                        }
                    }
                });

            }
        }, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure with no response reports 下载失败 and passes on no exception detail.
                downloadFileFailMsg("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed here, because the body is not read on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadFileFailMsg("下载失败");
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                // The stream is written into the destination directory under getFileName; a null
                // result means the write did not succeed.
                File file = FileUtils.saveStreamToFile(getDestinationDir(), getFileName(), inputStream);


                if (file != null) {
                    // Success state is set on the callback's thread before the listener is posted,
                    // whereas failure state is set inside the posted runnable.
                    setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
                    mResponseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(getDestinationPath());
                            }
                        }
                    });
                } else {
                    //write fail
                    downloadFileFailMsg("写入失败");
                }
            }
        });

    }

    // 从阿里云download Task

    private void downloadFileFromAliYun(long starPoint, String bucketName,
                                        String objectKey,
                                        final String path,
                                        final FileBaseTask.UpLoadProgress upLoadProgress,
                                        final FileBaseTask.UpLoadListener upLoadListener) {
        // The client is asynchronous to obtain data.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);

        // Asks for a Range beginning at starPoint.
        get.setRange(new Range(starPoint, 300));

        mOssClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                final long contentSize = result.getContentLength();

                InputStream inputStream = result.getObjectContent();
                final File file = FileUtils.saveStreamToFile(getDestinationDir(), getFileName(), inputStream);
                final long currentSize = file.length();
                // Done only when the saved file's length equals the reported content length; for
                // example, with 300 bytes saved and a reported length of 1000, isDone is false and
                // the next call resumes at 300.
                final boolean isDone = (currentSize == contentSize) ? true : false;
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports through the progressListener field rather than the
                        // upLoadProgress argument.
                        progressListener.onProgress(file.length(), contentSize, isDone);
                    }
                });

                if (isDone) {
                    setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
                    mResponseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(getDestinationPath());
                            }
                        }
                    });
                } else {
                    // Recurses with the current file length as the new start point, repeating
                    // until isDone.
                    downloadFileFromAliYun(currentSize, bucketName, objectKey, path, upLoadProgress, upLoadListener);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any client or service failure ends the download with 下载失败.
                downloadFileFailMsg("下载失败");
            }

        });
    }
}
