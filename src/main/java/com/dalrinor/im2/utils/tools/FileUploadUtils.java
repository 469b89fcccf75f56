/*
 * Uploads local images, avatars, files and voice clips to Aliyun OSS buckets, storing each one
 * under the key "<companyId>/<fileMD5>" so that content already on the server is reported rather
 * than sent again. Each public entry point goes through a check task (putTask, putActivityTask or
 * putTaskSync). The task calls ossClient.doesObjectExist and then either reports the existing
 * object or hands off to an asynchronous OSS put whose callbacks report the result. Three result
 * styles exist side by side: typed listeners plus Utils.postEvent events, activity-attachment
 * listeners, and a generic UpLoadResultListener whose callbacks are posted to the main looper. The
 * singleton's init() must run before any upload, because every task uses the shared ossClient.
 */
package com.dalrinor.im2.utils.tools;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.im2.oldcode.adapter.bean.ContentMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.MediaFile;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 使用ALiYun bucket
 */
public class FileUploadUtils {
    /**
     * Type keys used in two places: the task switches choose the report for each type, and
     * getAliYunBucket chooses the bucket from them.
     */
    public static final String UPLOAD_PIC_MESSAGE = "pic.message";
    public static final String UPLOAD_HEAD_PIC = "head.pic";
    public static final String UPLOAD_FILE_MESSAGE = "file.message";
    public static final String UPLOAD_AUDIO_MESSAGE = "audio.message";
    /**
     * Same value as the HTTP status code that the put callbacks compare with the literal 200
     * before reporting success.
     */
    public static final int UPLOAD_SUCCESS = 200;
    /**
     * Stays null until init() assigns it, and every upload task dereferences it, so init() must be
     * called first on the shared instance.
     */
    private OSS ossClient = null;
    private static FileUploadUtils instance = null;

    private FileUploadUtils() {
    }

    /**
     * Lazily creates the single shared instance. The class lock is taken only while instance is
     * still null, so later calls return without locking.
     */
    public static FileUploadUtils getInstance() {
        if (instance == null) {
            synchronized (FileUploadUtils.class) {
                if (instance == null) {
                    instance = new FileUploadUtils();
                }
            }
        }
        return instance;
    }

    //初始化 OSS
    public synchronized FileUploadUtils init() {
        // Replaces the client on every call, and the method returns this so that
        // getInstance().init().upLoadX(...) can be chained.
        ossClient = AliYunOSSClient.getInstance().initOSS();
        return this;
    }

    /**
     * 上传图片
     *
     * @param filePath bitmap路径
     */
    public void upLoadPic(String filePath) {
        log.e("上传图片");
        // With no listener of any kind, the only observable results are the "upload.pic.complete"
        // event and the log output.
        putTask(filePath, UPLOAD_PIC_MESSAGE, null, null, null);
    }

    public void upLoadPic(String filePath, UpLoadHeadPicResultListener listener) {
        log.e("上传图片");
        putTask(filePath, UPLOAD_PIC_MESSAGE, null, null, listener);
    }

    /**
     * 上传头像
     *
     * @param filePath bitmap路径
     */
    public void upLoadHeadPic(String filePath, UpLoadHeadPicResultListener listener) {
        log.e("上传头像");
        putTask(filePath, UPLOAD_HEAD_PIC, null, null, listener);
    }

    /**
     * 上传文件
     *
     * @param filePath filePath
     */
    public void upLoadFile(String filePath) {
        log.e("上传文件");
        //上传成功不需要回调上传成功
        putTask(filePath, UPLOAD_FILE_MESSAGE, null, null, null);
    }

    /**
     * 上传文件
     *
     * @param filePath filePath
     */
    public void upLoadFile(String filePath, ProgressListener listener) {

        log.e("上传文件");
        // Only a progress listener is passed, so the caller sees byte counts but no completion or
        // error callback from this overload.
        putTask(filePath, UPLOAD_FILE_MESSAGE, null, listener, null);
    }


    /**
     * 上传语音
     *
     * @param filePath
     * @param
     */
    public void upLoadAudio(String filePath, OnAudioUpLoadResultListener listener) {
        log.e("上传语音");
        // The MD5 reaches the audio listener only after an actual upload, because the
        // already-exists branch of putTask has no audio case.
        putTask(filePath, FileUploadUtils.UPLOAD_AUDIO_MESSAGE, listener, null, null);
    }

    /**
     * Each upload type passes at most one listener and nulls for the rest. The result path depends
     * on whether the object key already exists: existing content raises events or callbacks at
     * once, and new content goes to upLoadToAliYun. Checked OSS exceptions from the existence
     * check are caught here and never reach the caller.
     */
    private void putTask(final String path, final String type, final OnAudioUpLoadResultListener audioListener, final ProgressListener progressListener, final UpLoadHeadPicResultListener resultListener) {
        File file = new File(path);
        // A missing path stops the task before any network call, and only resultListener learns of
        // it.
        if (!file.exists()) {
            log.e("文件不存在");
            if (resultListener != null) {
                resultListener.onError("文件不存在");
            }
            return;
        }
        // The existence check sends a request under the same bucket and key that upLoadToAliYun
        // would use, so identical content (same MD5 within the same company) is never uploaded
        // twice. For example, company 42 with MD5 <md5> gives the key "42/<md5>".
        try {
            //查询这个key 对应的文件是否已经存在
            if (ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path))) {
                log.e("图片,文件,头像在阿里云存在" + " ===> 不用上传 ");
                if (resultListener != null) {
                    // hasUpload receives the MD5 object name. The MD5 is recomputed from the file
                    // for each use.
                    resultListener.hasUpload(fileMd5(path));
                }
                //不用重新上传
                switch (type) {
                    // getImageInfo may return null for a file that isn't recognized as an image,
                    // and that null is still posted.
                    case UPLOAD_PIC_MESSAGE: {
                        //图片文件名称要与服务端 md5对应
                        Utils.postEvent(getImageInfo(path), "upload.pic.complete");
                    }
                    break;
                    // The entity is built with isUpLoad false even though the content already
                    // exists on the server. The distinct event name is what tells subscribers this
                    // case apart.
                    case UPLOAD_FILE_MESSAGE: {
                        //文件md5 获取文件大小 ，图片宽度高度在初始化的时候就在获取
                        Utils.postEvent(createFileMessageEntity(path), "file.message.upload.complete.has.upload");
                    }
                    break;
                    // For an avatar, the stored user record gets the MD5 as its avatar, and the
                    // server is then told through editUser. resultListener.onResult comes only
                    // from editUser's success path.
                    case FileUploadUtils.UPLOAD_HEAD_PIC:
                        log.i(" 头像上传成功 !");
                        MoreUtils.getMember(Long.parseLong(MoreUtils.getUserId()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo t) {
                                if (t != null) {
                                    t.setAvatar(fileMd5(path));
                                    editUser(t, resultListener);
                                }
                            }
                        });

                        break;
                }
            } else {
                log.e("文件不存在" + " ===> 可以上传 ");
                // Only file messages announce the pending upload, and they do so before the put
                // starts, so subscribers see the entity before any progress arrives.
                if (type.equals(UPLOAD_FILE_MESSAGE)) {
                    //通知文件尚未上传
                    Utils.postEvent(createFileMessageEntity(path), "file.message.no.upload");
                }
                //文件不存在直接上传
                upLoadToAliYun(path, type, audioListener, progressListener, resultListener);
            }
        } catch (ClientException e) {
            // Client-side failures such as network errors reach resultListener on whatever thread
            // called putTask.
            e.printStackTrace();
            if (resultListener != null) {
                resultListener.onError(e.getMessage());
            }
        } catch (ServiceException e) {
            // Service errors are delivered on the UI thread of the current activity, together with
            // a toast, so this branch needs a foreground activity to exist.
            Activity context = WActivityManager.getInstance().currentActivity();
            final ServiceException finalE = e;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onError(finalE.getMessage());
                    }
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "云端服务异常.....", "s");
                }
            });
            // Each field of the OSS error is logged as the string "null" when it is absent, so the
            // logging itself never throws.
            Log.e("ErrorCode", e.getErrorCode() != null ? (e.getErrorCode() + "") : "null");
            Log.e("RequestId", e.getRequestId() != null ? (e.getRequestId() + "") : "null");
            Log.e("HostId", e.getHostId() != null ? (e.getHostId() + "") : "null");
            Log.e("RawMessage", e.getRawMessage() != null ? (e.getRawMessage()) : "null");
        }
    }

    /**
     * 直接上传文件
     *
     * @param path
     * @param type
     * @param audioListener
     * @param progressListener
     */
    private void upLoadToAliYun(final String path, final String type, final OnAudioUpLoadResultListener audioListener, final ProgressListener progressListener, final UpLoadHeadPicResultListener resultListener) {
        // 构造上传请求 bucket名字,文件在使用的key,文件路径
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path), path);
        // Logs the request's bucket, key and local path for debugging the key derivation.
        log.e("bucketName " + put.getBucketName());
        log.e("objectKey" + put.getObjectKey());
        log.e("uploadFilePath " + put.getUploadFilePath());
        // Progress is forwarded directly on the OSS callback thread, unlike the main-looper
        // posting used by upLoadToAliYunSync.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The done flag is true only when the sent bytes equal the total, e.g. 1024 of
                // 1024 gives true and 512 of 1024 gives false.
                boolean progress = currentSize == totalSize ? true : false;
                log.e("是否上传完成 ===> " + progress);
                if (progressListener != null) {
                    progressListener.onProgress(currentSize, totalSize, progress);
                }
            }
        });
        // The put runs asynchronously, so this method returns before any callback fires, and the
        // callbacks below run off the caller's thread.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                // Only status 200 counts as success. A successful response with any other status
                // produces neither a success nor an error callback.
                if (result.getStatusCode() == 200) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE: {
                            //图片文件名称要与服务端 md5对应
                            log.i(" 图片上传成功 !");
                            if (resultListener != null) {
                                // For picture uploads the listener gets a null user. The image
                                // details travel in the posted event instead.
                                resultListener.onResult(null);
                            }
                            Utils.postEvent(getImageInfo(path), "upload.pic.complete");
                        }
                        break;
                        // Avatar success looks the user up through UserManager, whereas the
                        // already-exists branch uses MoreUtils.getMember. Both then call editUser
                        // with the MD5.
                        case UPLOAD_HEAD_PIC: {
                            log.i(" 头像上传功 !");
                            UserManager.getInstance().getUserDataManager().getUserInfo(UserManager.getInstance().getUserId(), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo t) {
                                    if (t != null) {
                                        t.setAvatar(fileMd5(path));
                                        editUser(t, resultListener);
                                    }
                                }
                            });
                        }
                        break;
                        // Audio is the only type that returns its MD5 to the audio listener, and
                        // it does so only here after a real upload.
                        case UPLOAD_AUDIO_MESSAGE: {
                            log.i(" 语音上传成功 !");
                            if (audioListener != null) {
                                audioListener.onSuccess(fileMd5(path));
                            }
                        }
                        break;
                        // File messages report nothing on success besides the log line; progress
                        // listeners see completion through the done flag.
                        case UPLOAD_FILE_MESSAGE: {
                            log.i(" 文件上传成功 !");
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Both local and service failures reach resultListener with an empty message. The
                // error details go only to the logs.
                if (resultListener != null) {
                    resultListener.onError("");
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode() != null ? (serviceException.getErrorCode() + "") : "null");
                    Log.e("RequestId", serviceException.getRequestId() != null ? (serviceException.getRequestId() + "") : "null");
                    Log.e("HostId", serviceException.getHostId() != null ? (serviceException.getHostId() + "") : "null");
                    Log.e("RawMessage", serviceException.getRawMessage() != null ? (serviceException.getRawMessage()) : "null");
                }
            }
        });
    }

    /**
     * 根据上传类型选择 bucket
     *
     * @param type
     */
    private String getAliYunBucket(String type) {
        // Picture, file and audio types each map to their own bucket. UPLOAD_HEAD_PIC and any
        // unknown type fall back to the picture bucket, which is why avatars share keys with
        // message pictures.
        String bucket = "";
        switch (type) {
            case UPLOAD_PIC_MESSAGE:
                bucket = "sz-pics";
                break;
            case UPLOAD_FILE_MESSAGE:
                bucket = "sz-files";
                break;
            case UPLOAD_AUDIO_MESSAGE:
                bucket = "sz-audios";
                break;
            default:
                bucket = "sz-pics";
                break;
        }
        return bucket;
    }

    /**
     * 计算文件 MD5
     *
     * @param path
     * @return 文件 MD5
     */
    private String fileMd5(String path) {
        // Nothing is cached here: each call hashes the file again through Utils.fileToMD5, and
        // that hash is both the object name and the message id.
        return Utils.fileToMD5(new File(path));
    }

    //根据文件路径封装
    private ContentMessage getImageInfo(String path) {
        File file = new File(path);
        // Returns null when the file is missing or its path isn't an image type according to
        // MediaFile, and callers pass that null along as the result.
        if (!file.exists() || !MediaFile.isImageFileType(file.getPath())) {//文件不存在或者不是图片
            return null;
        }
        // The size is narrowed to int, so it is exact only up to Integer.MAX_VALUE bytes.
        int size = (int) file.length();
        int width = 0;
        int height = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory, so
        // even large images are cheap to measure.
        options.inJustDecodeBounds = true;

        // Try-with-resources closes the stream whether decoding succeeds or not.
        try (FileInputStream fis = new FileInputStream(file)) {
            BitmapFactory.decodeStream(fis, null, options);
            // If the stream can't be decoded, BitmapFactory leaves the dimensions at -1, and those
            // values go into the message unchanged.
            width = options.outWidth;
            height = options.outHeight;
            String imageMd5 = fileMd5(path);
            ContentMessage contentMessage = new ContentMessage(imageMd5, path, height, width, size);
            return contentMessage;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建 FileMessageEntity 实体对象
     *
     * @param path
     * @return
     */
    private FileMessageEntity createFileMessageEntity(String path) {
        // Describes a local file message keyed by its MD5. The upload and download flags always
        // start false here, and callers decide what to do with the entity.
        File file = new File(path);
        FileMessageEntity fileMessageEntity = new FileMessageEntity();
        //文件名称
        fileMessageEntity.setFileName(file.getName());
        //文md5
        fileMessageEntity.setFileId(fileMd5(path));
        //文件大小
        fileMessageEntity.setFileSize((int) file.length());
        //上传默认为false
        fileMessageEntity.setIsUpLoad(false);
        fileMessageEntity.setIsDownLoad(false);
        // The absolute path is stored, so the entity doesn't depend on how the caller spelled the
        // path.
        fileMessageEntity.setFilePath(file.getAbsolutePath());
        return fileMessageEntity;
    }


    /**
     * 上传头像监听回调
     */
    public interface UpLoadHeadPicResultListener {

        void onResult(DBUserInfo dbMember);

        void hasUpload(String md5);

        void onError(String error);

    }

    /**
     * Sends the new avatar MD5 to the server, and only after that succeeds does the caller's
     * listener get the updated user. A transport error is only logged, and resultListener.onError
     * is not called.
     */
    private void editUser(final DBUserInfo dbMember, final UpLoadHeadPicResultListener resultListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("avatar", dbMember.getAvatar());
        // Issues an HTTP PUT with the avatar MD5 as its single parameter to the Department/Avatar
        // endpoint under the configured API base.
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Department/Avatar", params, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError ==> " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, Object>> result) {
                log.e(" result ==> " + result);
                int respCode = result.getCode();
                // Only response code 0 is treated as success. Any other code leaves the listener
                // uncalled.
                if (respCode == 0) {
                    if (resultListener != null) {
                        resultListener.onResult(dbMember);
                    }
                }
            }
        });
    }

    //----------------------------活动相关---------------------------------------

    /**
     * 上传语音
     */
    public void upLoadActivityAudio(File file, int time, UpLoadForActivityListener listener) {
        // The duration argument is passed through as-is, and any value other than -1 makes
        // toActivityAttachment label the attachment ".amr".
        putActivityTask(file, UPLOAD_AUDIO_MESSAGE, time, listener);
    }

    /**
     * 上传图片
     *
     * @param file file
     */
    public void upLoadActivityPic(File file, UpLoadForActivityListener listener) {
        // Passes -1 as the time, so the attachment type is taken from the file's own extension.
        putActivityTask(file, UPLOAD_PIC_MESSAGE, -1, listener);
    }

    /**
     * 上传文件
     */
    public void upLoadActivityFile() {

    }

    /**
     * Activity variant of putTask that returns ActivityAttachment objects. A missing file or a
     * client exception ends the task with a log entry and no listener call, and a service
     * exception shows only a toast.
     */
    private void putActivityTask(File file, final String type,
                                 final int time, final UpLoadForActivityListener resultListener) {

        if (!file.exists()) {
            log.e("文件不存在");
            return;
        }
        // The existence check uses the same company/MD5 key scheme as the message uploads, so the
        // same image is shared between messages and activities.
        try {
            //查询这个key 对应的文件是否已经存在
            if (ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(file.getPath()))) {
                log.e("图片,文件,头像在阿里云存在" + " ===> 不用上传 ");
                //不用重新上传
                switch (type) {
                    // An image that already exists is returned as an attachment straight away,
                    // with no upload.
                    case UPLOAD_PIC_MESSAGE: {
                        //图片文件名称要与服务端 md5对应
                        if (null != resultListener) {
                            resultListener.onResult(toActivityAttachment(time, file, fileMd5(file.getPath())));
                        }
                    }
                    break;
                    // An existing file or audio key produces no callback in this branch, so only
                    // pictures and avatar-typed requests get a result without uploading.
                    case UPLOAD_FILE_MESSAGE: {
                    }
                    break;
                    case UPLOAD_HEAD_PIC:
                        if (null != resultListener) {
                            resultListener.onResult(toActivityAttachment(time, file, fileMd5(file.getPath())));
                        }
                        break;
                }
            } else {
                // New content goes to the activity uploader, which builds its attachment from the
                // MD5 computed there.
                log.e("文件不存在" + " ===> 可以上传 ");
                //文件不存在直接上传
                upLoadAliYun(file, type, time, resultListener);
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // Like putTask, this needs a current activity to post the toast on its UI thread.
            Activity context = WActivityManager.getInstance().currentActivity();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastView.toast(WActivityManager.getInstance().currentActivity(), "云端服务异常.....", "s");
                }
            });
            Log.e("ErrorCode", e.getErrorCode() != null ? (e.getErrorCode() + "") : "null");
            Log.e("RequestId", e.getRequestId() != null ? (e.getRequestId() + "") : "null");
            Log.e("HostId", e.getHostId() != null ? (e.getHostId() + "") : "null");
            Log.e("RawMessage", e.getRawMessage() != null ? (e.getRawMessage()) : "null");
        }
    }

    /**
     * 直接上传文件
     *
     * @param file                    file
     * @param type
     * @param onAudioUpLoadResultListener
     * @param longClock
     */
    private void upLoadAliYun(final File file, final String type, final int longClock, final UpLoadForActivityListener onAudioUpLoadResultListener) {
        // The MD5 is computed once here and reused by the callbacks, so the attachment always
        // names the hash that was computed when the request was built.
        final String md5 = fileMd5(file.getPath());
        // 构造上传请求 bucket名字,文件在使用的key,文件路径
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId()
                + "/" + fileMd5(file.getPath()), file.getPath());
        // The OSS client calls these callbacks asynchronously. They reach the listener directly,
        // without switching to the main thread.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                // As in the message path, a response with a status other than 200 leads to no
                // callback at all.
                if (result.getStatusCode() == 200) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE: {
                            //图片文件名称要与服务端 md5对应
                            log.i(" 图片上传成功 !");
                            if (null != onAudioUpLoadResultListener) {
                                // Pictures and audio build the attachment the same way. longClock
                                // decides only its file type.
                                onAudioUpLoadResultListener.onResult(toActivityAttachment(longClock, file, md5));
                            }
                        }
                        break;
                        case UPLOAD_AUDIO_MESSAGE: {
                            log.i(" 语音上传成功 !");
                            if (null != onAudioUpLoadResultListener) {
                                onAudioUpLoadResultListener.onResult(toActivityAttachment(longClock, file, md5));
                            }
                        }
                        break;
                        // A file upload logs success but calls no listener, matching the empty
                        // upLoadActivityFile entry point.
                        case UPLOAD_FILE_MESSAGE: {
                            log.i(" 文件上传成功 !");
                        }
                        break;

                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // onError is called once for each exception that is present, so if the OSS
                    // callback supplies both kinds, the listener hears onError twice.
                    if (onAudioUpLoadResultListener != null) {
                        onAudioUpLoadResultListener.onError();
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode() != null ? (serviceException.getErrorCode() + "") : "null");
                    Log.e("RequestId", serviceException.getRequestId() != null ? (serviceException.getRequestId() + "") : "null");
                    Log.e("HostId", serviceException.getHostId() != null ? (serviceException.getHostId() + "") : "null");
                    Log.e("RawMessage", serviceException.getRawMessage() != null ? (serviceException.getRawMessage()) : "null");
                    if (onAudioUpLoadResultListener != null) {
                        onAudioUpLoadResultListener.onError();
                    }
                }

            }
        });
    }

    /**
     * 封装上传后生成的附件
     *
     * @param longTime
     * @param file
     * @param md5
     * @return
     */
    private ActivityAttachment toActivityAttachment(int longTime, File file, String md5) {
        // Builds the attachment record with name, byte length (as a long) and MD5. A longTime of
        // -1 marks a non-audio file, and any other value marks an audio clip.
        ActivityAttachment activityAttachment = new ActivityAttachment();
        activityAttachment.setFile_name(file.getName());
        activityAttachment.setFile_size(file.length());
        activityAttachment.setMd5(md5);
        // For example, upLoadActivityAudio(file, 12, ...) yields ".amr", while upLoadActivityPic
        // passes -1 and gets IMTools.getNameType(file).
        if (longTime != -1) {
            activityAttachment.setFile_type(".amr");//语音文件后缀名
        } else {
            activityAttachment.setFile_type(IMTools.getNameType(file));//获得file 后缀名
        }
        // Origin, store type and system module are fixed constants for every attachment built
        // here.
        activityAttachment.setOrigin(1);
        activityAttachment.setStore_type(2);
        activityAttachment.setSystem_module(8);
        return activityAttachment;
    }

    /**
     * 活动附件上传监听回调
     */
    public interface UpLoadForActivityListener {
        /**
         * Receives the built attachment on the OSS callback thread or on the calling thread,
         * depending on whether an upload happened.
         */
        void onResult(ActivityAttachment fap);

        void onError();

    }
//------------------------简化------------------------------------------------

    public void upLoadPic(String filePath, UpLoadResultListener<Object> listener) {
        // Simplified entry point: every result, including progress and failure, is posted to the
        // main looper through the UpLoadResultListener.
        putTaskSync(filePath, UPLOAD_PIC_MESSAGE, listener);
    }

    /**
     * 上传语音
     *
     * @param filePath
     */
    public void upLoadAudio(String filePath, UpLoadResultListener<Object> listener) {
        putTaskSync(filePath, UPLOAD_AUDIO_MESSAGE, listener);
    }

    public void upLoadAudio(String filePath) {
        // With a null listener, the upload still runs, but no result is delivered anywhere.
        putTaskSync(filePath, UPLOAD_AUDIO_MESSAGE, null);
    }

    /**
     * 上传文件
     *
     * @param filePath filePath
     */
    public void upLoadFile(String filePath, UpLoadResultListener<Object> listener) {
        putTaskSync(filePath, UPLOAD_FILE_MESSAGE, listener);
    }

    /**
     * Same existence check and key as putTask, with a different reporting style: each outcome is
     * posted to the main looper as a typed object. Pictures yield ContentMessage (possibly null),
     * audio and avatars yield the MD5 string, and files yield a FileMessageEntity.
     */
    private void putTaskSync(final String path, final String type, final UpLoadResultListener<Object> listener) {
        File file = new File(path);
        if (!file.exists()) {
            log.e("文件不存在");
            if (listener != null) {
                // On failure the listener receives a text. Here that text is a message, while the
                // exception and upload-failure paths below pass the file path instead.
                postOnMainLooperFailure(listener, "文件不存在");
            }
            return;
        }
        try {
            //查询这个key 对应的文件是否已经存在
            if (ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path))) {
                log.e("图片,文件,头像在阿里云存在" + " ===> 不用上传 ");
                //不用重新上传
                switch (type) {
                    case UPLOAD_PIC_MESSAGE: {
                        //图片文件名称要与服务端 md5对应
                        if (listener != null) {
                            postOnMainLooperSuccess(listener, getImageInfo(path));
                        }
                    }
                    break;
                    // An already-stored avatar returns its MD5 directly, without the editUser
                    // server update that putTask performs.
                    case UPLOAD_HEAD_PIC:
                        log.i(" 头像!");
                        if (listener != null) {
                            postOnMainLooperSuccess(listener, fileMd5(path));
                        }
                        break;
                    case FileUploadUtils.UPLOAD_AUDIO_MESSAGE: {
                        log.i(" 语音!");
                        if (listener != null) {
                            postOnMainLooperSuccess(listener, fileMd5(path));
                        }
                    }
                    break;
                    case UPLOAD_FILE_MESSAGE: {
                        //文件md5 获取文件大小 ，图片宽度高度在初始化的时候就在获取
                        if (listener != null) {
                            // Unlike putTask, no "file.message.no.upload" or other event is
                            // posted; the listener is the only channel.
                            postOnMainLooperSuccess(listener, createFileMessageEntity(path));
                        }
                    }
                    break;
                }
            } else {
                log.e("文件不存在" + " ===> 可以上传 ");
                //文件不存在直接上传
                upLoadToAliYunSync(path, type, listener);
            }
        } catch (ClientException e) {
            e.printStackTrace();
            if (listener != null) {
                // Client and service exceptions are both reported the same way, with the local
                // path, so callers can match a failure to its upload.
                postOnMainLooperFailure(listener, path);
            }
        } catch (ServiceException e) {
            if (listener != null) {
                postOnMainLooperFailure(listener, path);
            }
        }
    }

    /**
     * 直接上传文件
     *
     * @param path
     * @param type
     */
    private void upLoadToAliYunSync(final String path, final String type, final UpLoadResultListener<Object> listener) {
        // 构造上传请求 bucket名字,文件在使用的key,文件路径
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path), path);
        // Same request construction as upLoadToAliYun, with the same bucket and key for the same
        // type and content.
        log.e("bucketName " + put.getBucketName());
        log.e("objectKey" + put.getObjectKey());
        log.e("uploadFilePath " + put.getUploadFilePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The done flag means the sent bytes have reached the total. It is posted for
                // every progress tick, so progress callbacks come as many separate main-looper
                // messages.
                boolean progress = currentSize == totalSize ? true : false;
                log.e("是否上传完成 ===> " + progress);
                if (listener != null) {
                    postOnMainLooperProgress(listener, currentSize, totalSize, progress);
                }
            }
        });
        // Completion arrives on an OSS callback thread, and each outcome is posted on to the main
        // looper by the helpers below.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                if (result.getStatusCode() == 200) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE: {
                            //图片文件名称要与服务端 md5对应
                            log.i(" 图片上传成功 !");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, getImageInfo(path));
                            }
                        }
                        break;
                        // An avatar uploaded through this path logs success but sends the listener
                        // nothing.
                        case UPLOAD_HEAD_PIC: {
                            log.i(" 头像上传成功 !");
                        }
                        break;
                        case UPLOAD_AUDIO_MESSAGE: {
                            log.i(" 语音上传成功 !");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, fileMd5(path));
                            }
                        }
                        break;
                        case UPLOAD_FILE_MESSAGE: {
                            log.i(" 文件上传成功 !");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, createFileMessageEntity(path));
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // A failure is posted once for each exception present, so both kinds together
                    // produce two failure messages for the same path.
                    if (listener != null) {
                        postOnMainLooperFailure(listener, path);
                    }
                }
                if (serviceException != null) {
                    if (listener != null) {
                        postOnMainLooperFailure(listener, path);
                    }
                }
            }
        });
    }


    /**
     * All three posting helpers follow one pattern: a new Handler bound to the main looper with an
     * UpResultLoadCallback built from the listener and the payload, then an empty message. The
     * message code differs by helper: 0 for success, 1 for progress, 2 for failure. Because the
     * callback object holds the data, the message needs no payload, and the listener runs on the
     * main thread whatever thread posted it.
     */
    private <T> void postOnMainLooperSuccess(UpLoadResultListener<T> onDownResultListener, T result) {
        //切换到主线程回调
        Handler mLooperHandler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(onDownResultListener, result));
        //异步通信，无数据
        mLooperHandler.sendEmptyMessage(0);
    }

    //进度
    private <T> void postOnMainLooperProgress(UpLoadResultListener<T> onDownResultListener, long readByte, long contentLength, boolean done) {
        //切换到主线程回调
        Handler mLooperHandler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(onDownResultListener, readByte, contentLength, done));
        //异步通信，无数据
        mLooperHandler.sendEmptyMessage(1);
    }

    //上传失败
    private <T> void postOnMainLooperFailure(UpLoadResultListener<T> onDownResultListener, String fileUrl) {
        //切换到主线程回调
        Handler mLooperHandler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(onDownResultListener, fileUrl));
        //异步通信，无数据
        mLooperHandler.sendEmptyMessage(2);
    }

}
