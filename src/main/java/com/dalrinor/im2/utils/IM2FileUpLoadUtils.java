/*
 * Uploads pictures, files and audio to Aliyun OSS, storing each object under the key companyId/md5
 * in a bucket chosen by file type, and skips the transfer when that key already exists. Every
 * public overload ends in upLoadTask and computes the MD5 with FileUtils.getFileMd5 when none is
 * given. The Async variants queue that call on one single-thread executor, so their checks run one
 * at a time. Results and progress are posted to the main looper, except the already-uploaded case,
 * which calls onSuccess on the thread that ran upLoadTask; the listener always gets the MD5 as its
 * id.
 */
package com.dalrinor.im2.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.AliYunOSSClient;
import com.dalrinor.im2.utils.tools.FileUploadUtils;
import com.telnozo.utils.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM 消息文件上传工具类
 * 支持上传至阿里云
 */
public class IM2FileUpLoadUtils {
    /**
     * Reassigned by createOss at the start of every upLoadTask.
     */
    private OSS ossClient = null;
    private static IM2FileUpLoadUtils instance;
    /**
     * Compared with the OSS result's HTTP status code; any other status produces no callback.
     */
    public static final int UPLOAD_SUCCESS = 200;
    /**
     * Bound to the main looper, so listener and progress callbacks reach the UI thread whatever
     * thread the SDK uses.
     */
    private Handler upLoadHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so queued Async uploads start in the order they were submitted.
     */
    private ExecutorService upLoadThread = Executors.newSingleThreadExecutor();

    private IM2FileUpLoadUtils() {
    }

    public static IM2FileUpLoadUtils getInstance() {
        if (instance == null) {
            synchronized (FileUploadUtils.class) {
                if (instance == null) {
                    instance = new IM2FileUpLoadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * File-type keys passed to getAliYunBucket; UPLOAD_HEAD_PIC has no case of its own there.
     */
    public static final String UPLOAD_HEAD_PIC = "head.pic";
    public static final String UPLOAD_FILE_MESSAGE = "file.message";
    public static final String UPLOAD_PIC_MESSAGE = "pic.message";
    public static final String UPLOAD_AUDIO_MESSAGE = "audio.message";

    /**
     * Maps a type key to a bucket name. For example, UPLOAD_AUDIO_MESSAGE gives sz-audios, while
     * UPLOAD_HEAD_PIC or any unknown key falls to the default sz-pics. A null key would throw
     * NullPointerException from the string switch.
     */
    private String getAliYunBucket(String fileType) {
        String bucket;
        switch (fileType) {
            case UPLOAD_PIC_MESSAGE:
                bucket = "sz-pics";
                break;
            case UPLOAD_FILE_MESSAGE:
                bucket = "sz-files";
                break;
            case UPLOAD_AUDIO_MESSAGE:
                bucket = "sz-audios";
                break;
            default :bucket = "sz-pics";
                break;

        }
        return bucket;
    }

    /**
     * Synchronized on this instance; each call fetches a client from AliYunOSSClient.initOSS and
     * returns this for chaining.
     */
    private synchronized IM2FileUpLoadUtils createOss() {
        ossClient = AliYunOSSClient.getInstance().initOSS();
        return this;
    }

    public void upLoadPic(String md5,final String path, final UpLoadListener listener) {
        upLoadTask(md5,path,UPLOAD_PIC_MESSAGE,listener,null);
    }

    public void upLoadPic(final String path, final UpLoadListener listener) {
        // Hashes the whole file on the calling thread before any network call; upLoadPicAsync
        // moves this work onto the executor.
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_PIC_MESSAGE,listener,null);
    }

    public void upLoadPicWithMD5Async(final String md5,final String path, final UpLoadListener listener) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadPic(md5,path,listener);
            }
        });
    }

    public void upLoadPicAsync(final String path, final UpLoadListener listener) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadPic(path,listener);
            }
        });
    }

    public void upLoadPic(final String path, final UpLoadListener listener, final UpLoadProgress upLoadProgress) {
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_PIC_MESSAGE,listener,upLoadProgress);
    }

    /**
     * The MD5 given here names the object, so it has to match the file's content for the existence
     * check to skip only true duplicates.
     */
    public void upLoadFile(String md5, final String path, final UpLoadListener listener,final UpLoadProgress upLoadProgress) {
        upLoadTask(md5,path,UPLOAD_FILE_MESSAGE,listener,upLoadProgress);
    }

    public void upLoadFile(final String path, final UpLoadListener listener) {
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_FILE_MESSAGE,listener,null);
    }

    public void upLoadFile(final String path, final UpLoadListener listener,final UpLoadProgress upLoadProgress) {
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_FILE_MESSAGE,listener,upLoadProgress);
    }

    public void upLoadFileAsync(final String path, final UpLoadListener listener,final UpLoadProgress upLoadProgress) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadFile(path,listener,upLoadProgress);
            }
        });
    }

    public void upLoadFileWithMD5Async(final String md5,final String path, final UpLoadListener listener,final UpLoadProgress upLoadProgress) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadFile(md5,path,listener,upLoadProgress);
            }
        });
    }

    public void upLoadAudio(String md5,final String path, final UpLoadListener listener) {
        upLoadTask(md5,path,UPLOAD_AUDIO_MESSAGE,listener,null);
    }

    public void upLoadAudio(final String path, final UpLoadListener listener) {
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_AUDIO_MESSAGE,listener,null);
    }

    public void upLoadAudio(final String path, final UpLoadListener listener, final UpLoadProgress upLoadProgress) {
        upLoadTask(FileUtils.getFileMd5(path),path,UPLOAD_AUDIO_MESSAGE,listener,upLoadProgress);
    }

    public void upLoadAudioAsync(final String path, final UpLoadListener listener, final UpLoadProgress upLoadProgress) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadAudio(path,listener,upLoadProgress);
            }
        });
    }

    /**
     * Same name as the progress variant above, but takes the MD5 first and reports no progress.
     */
    public void upLoadAudioAsync(final String md5,final String path, final UpLoadListener listener) {
        upLoadThread.submit(new Runnable() {
            @Override
            public void run() {
                upLoadAudio(md5,path,listener);
            }
        });
    }

    private void upLoadTask(final String md5,final String path, final String fileType, final UpLoadListener listener, final UpLoadProgress upLoadProgress) {
        createOss();

        try {
            // Key example: company id 42 and an MD5 m give object 42/m in the bucket for fileType.
            // If that object exists, the upload is skipped and onSuccess(md5) is called directly,
            // not through upLoadHandler.
            boolean isExit = ossClient.doesObjectExist(getAliYunBucket(fileType), IMUserUtils.getUser().getCompanyId() + "/" + md5);
            if (isExit) {
                if (listener != null) {
                    listener.onSuccess(md5);
                }
            } else {
                // asyncPutObject returns at once, so this task and the executor thread finish
                // before the transfer ends.
                upLoadToAliYunSync(md5,fileType,path,upLoadProgress,listener);
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // A client-side or service-side error from the existence check is reported as onError
            // on the main thread, and no upload is attempted.
            upLoadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        } catch (ServiceException e) {
            upLoadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        }
    }

    private void upLoadToAliYunSync(final String md5, final String fileType, final String path, final UpLoadProgress upLoadProgress, final UpLoadListener upLoadListener) {
        // Uses the same companyId/md5 key as the existence check in upLoadTask, so a later upload
        // of the same content is skipped.
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(fileType), IMUserUtils.getUser().getCompanyId() +"/"+ md5, path);
        log.e("bucketName "+put.getBucketName());
        log.e("objectKey"+put.getObjectKey());
        log.e("uploadFilePath "+put.getUploadFilePath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Fires repeatedly during the transfer; done is true only when currentSize equals
            // totalSize, e.g. 1024 of 1024 bytes, and each report is posted to the main looper.
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                final boolean isUpLoadFinish = currentSize == totalSize;
                log.e("是否上传完成 ===> " + isUpLoadFinish);
                final boolean done = isUpLoadFinish;
                upLoadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadProgress != null) {
                            upLoadProgress.onProgress(currentSize,totalSize, done);
                        }
                    }
                });
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Success is passed on only for status 200, and the listener gets the MD5 as its id.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                if (result.getStatusCode() == UPLOAD_SUCCESS) {
                    upLoadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (upLoadListener != null) {
                                upLoadListener.onSuccess(md5);
                            }
                        }
                    });
                }
            }

            // Client and service exceptions are checked separately, so if both are non-null the
            // listener's onError is posted twice.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    upLoadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (upLoadListener != null) {
                                upLoadListener.onError();
                            }
                        }
                    });
                }
                if (serviceException != null) {
                    // 服务异常
                    upLoadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (upLoadListener != null) {
                                upLoadListener.onError();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * fkId carries the MD5 in every path shown here; onError gives no detail about the cause.
     */
    public interface UpLoadListener {
        void onSuccess(String fkId);
        void onError();
    }

    /**
     * The sizes come straight from the OSS progress callback; done marks the report where the two
     * are equal.
     */
    public interface UpLoadProgress {
        void onProgress(long currentSize,long totalSize,boolean done);
    }
}
