/*
 * Uploads local files to Alibaba Cloud OSS and reports the outcome to callers; each file is stored
 * under a key made of the current user's company id and the file's MD5. Every entry point first
 * checks that the file exists on disk, then asks OSS whether that key is already stored. If it is,
 * the upload is skipped and the result is built locally; otherwise an asynchronous put runs and
 * its callback reports the result. Three families of calls share the one OSS client set by init():
 * listener and event-bus uploads for chat messages and avatars, uploads that return an
 * ActivityAttachment, and uploads whose results are posted to the main looper through
 * UpLoadResultListener. init() must run before any upload, since every path that finds the file on
 * disk dereferences ossClient.
 */
package com.dalrinor.im.tools;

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
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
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
 * Singleton holding one OSS client; the public upload methods only pick a type key and a listener
 * shape, and the private task methods do the work.
 */
public class FileUploadUtils {

    /**
     * Type keys passed into putTask, putActivityTask and putTaskSync; they select the bucket in
     * getAliYunBucket and the branch taken once a file is found stored or finishes uploading.
     */
    public static final String UPLOAD_PIC_MESSAGE = "pic.message";
    public static final String UPLOAD_HEAD_PIC = "head.pic";
    public static final String UPLOAD_AUDIO_MESSAGE = "audio.message";
    public static final String UPLOAD_FILE_MESSAGE = "file.message";
    /**
     * Compared with the status code of a PutObjectResult; any other code in an onSuccess callback
     * leads to no listener call or event at all.
     */
    public static final int UPLOAD_SUCCESS = 200;


    private static FileUploadUtils instance;
    /**
     * Assigned only by init(), so it stays null until then; all three upload families read it.
     */
    private OSS ossClient = null;

    private FileUploadUtils() {
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FileUploadUtils getInstance() {
        if (instance == null) {
            //双重检查
            synchronized (FileUploadUtils.class) {
                if (instance == null) {
                    instance = new FileUploadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so init() can be chained with an upload call; calling it again replaces the
     * client with whatever AliYunOSSClient.initOSS returns.
     */
    public synchronized FileUploadUtils init() {
        ossClient = AliYunOSSClient.getInstance().initOSS();
        log.e("ossClient      :" + ossClient.hashCode());
        return this;
    }

    /**
     * With no listener, the only outcome of this overload is the upload.pic.complete event posted
     * by putTask.
     */
    public void upLoadPic(String filePath) {
        log.e("上传图片");
        putTask(filePath, UPLOAD_PIC_MESSAGE, null, null, null);
    }

    public void upLoadPic(String filePath, UpLoadHeadPicResultListener resultListener) {
        log.e("上传图片");
        putTask(filePath, UPLOAD_PIC_MESSAGE, null, null, resultListener);
    }

    public void upLoadHeadPic(String filePath, UpLoadHeadPicResultListener resultListener) {
        log.e("上传头像");
        putTask(filePath, UPLOAD_HEAD_PIC, null, null, resultListener);
    }

    /**
     * Without a listener, the file's state is reported only through event-bus events posted in
     * putTask.
     */
    public void upLoadFile(String filePath) {
        log.e("上传文件");
        putTask(filePath, UPLOAD_FILE_MESSAGE, null, null, null);
    }

    public void upLoadFile(String filePath, ProgressListener progressListener) {
        log.e("上传文件");
        putTask(filePath, UPLOAD_FILE_MESSAGE, null, progressListener, null);
    }

    /**
     * Audio results arrive only through listener.onSuccess with the file's MD5; errors reach no
     * listener, because putTask reports them to resultListener, which is null here.
     */
    public void upLoadAudio(String filePath, OnAudioUpLoadResultListener listener) {
        log.e("上传语音");
        putTask(filePath, UPLOAD_AUDIO_MESSAGE, listener, null, null);

    }

    /**
     * Sends one file through the OSS existence check and then either the already-stored branch or
     * upLoadToAliYun. Each public caller passes at most one of the three listeners, and type
     * decides which of them is consulted.
     */
    private void putTask(final String path, final String type, final OnAudioUpLoadResultListener listener, final ProgressListener progressListener, final UpLoadHeadPicResultListener resultListener) {

        File file = new File(path);
        // A missing file is reported only to resultListener; audio and progress callers are not
        // told.
        if (!file.exists()) {
            log.e("文件不存在");
            if (resultListener != null) {
                resultListener.onError("文件不存在");
            }
        } else {
            try {
                // The key is companyId + "/" + MD5, e.g. company 7 and MD5 abc123 give 7/abc123.
                // upLoadToAliYun rebuilds the same key, so identical content is stored once per
                // company and bucket. doesObjectExist returns its answer directly, so this call
                // blocks the caller until OSS responds.
                boolean objectInAliYun = ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path));
                if (objectInAliYun) {
                    log.e("图片,文件,头像在阿里云存在 ===> 不用上传 ");
                    if (resultListener != null){
                        // Called before the type switch, so an avatar caller first gets hasUpload
                        // and later onResult or onError from editUser.
                        resultListener.hasUpload(fileMd5(path));
                    }
                    switch (type){
                        case UPLOAD_PIC_MESSAGE:
                            // getImageInfo returns null for a file that is not an image type, so
                            // this event can carry null.
                            Utils.postEvent(getImageInfo(path), "upload.pic.complete");
                            break;
                        case UPLOAD_HEAD_PIC:
                            log.i(" 头像上传成功 !");
                            // An avatar that is already stored still updates the profile: the
                            // member's avatar becomes the MD5 and editUser pushes it to the
                            // server. With no local member, nothing more is reported.
                            DBMember member = DBMemberModel.getInstance().getUserInfo();
                            if (member != null) {
                                member.setAvatar(fileMd5(path));
                                editUser(member, resultListener);
                            }
                            break;
                        case UPLOAD_AUDIO_MESSAGE:
                            if (listener != null){
                                listener.onSuccess(fileMd5(path));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            // This event name differs from file.message.no.upload below, so
                            // receivers can tell a stored file from one about to be transferred.
                            Utils.postEvent(createFileMessageEntity(path), "file.message.upload.complete.has.upload");
                            break;
                    }
                } else {
                    log.e("文件不存在  ===> 可以上传 ");
                    // File messages are announced before the transfer starts, with an entity whose
                    // isUpLoad flag is false; no event follows a finished transfer for this type.
                    if(type.equals(UPLOAD_FILE_MESSAGE)) {
                        Utils.postEvent(createFileMessageEntity(path), "file.message.no.upload");
                    }
                    upLoadToAliYun(path, type, listener, progressListener, resultListener);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                if (resultListener != null) {
                    resultListener.onError(e.getMessage());
                }
            } catch (ServiceException e) {
                // runOnUiThread moves the listener call and the toast onto the current activity's
                // main thread, whatever thread putTask was called on.
                Activity context = WActivityManager.getInstance().currentActivity();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onError(e.getMessage());
                        }
                        ToastView.toast(WActivityManager.getInstance().currentActivity(), "云端服务异常.....", "s");
                    }
                });
                Log.e("ErrorCode", e.getErrorCode() != null ? "" + e.getErrorCode() : "null");
                Log.e("RequestId", e.getRequestId() != null ? "" + e.getRequestId() : "null");
                Log.e("HostId", e.getHostId() != null ? "" + e.getHostId() : "null");
                Log.e("RawMessage", e.getRawMessage() != null ? e.getRawMessage() : "null");
            }
        }
    }



    /**
     * Builds the put with the same bucket and key as the existence check and starts it without
     * blocking. This code does not post its callbacks back to the main thread, so listeners run on
     * whichever thread the SDK uses.
     */
    private void upLoadToAliYun(final String path, final String type, final OnAudioUpLoadResultListener audioListener, final ProgressListener progressListener, final UpLoadHeadPicResultListener resultListener) {

        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path), path);
        log.e("bucketName " + put.getBucketName());
        log.e("objectKey" + put.getObjectKey());
        log.e("uploadFilePath " + put.getUploadFilePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                boolean finshedSize = false;
                // The finished flag is true only when the reported bytes equal the total, e.g.
                // 1024 of 1024; 1000 of 1024 gives false.
                if (currentSize == totalSize){
                    finshedSize = true;
                }
                log.e("是否上传完成 ===> " + finshedSize);
                if (progressListener != null) {
                    progressListener.onProgress(currentSize, totalSize, finshedSize);
                }
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                // Only a 200 status gets per-type handling; other codes fall through silently.
                if (result.getStatusCode() == UPLOAD_SUCCESS) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE:
                            log.i(" 图片上传成功 !");
                            if (resultListener != null) {
                                // Picture callers get onResult(null) as a completion signal,
                                // followed by the same event as the already-stored case.
                                resultListener.onResult(null);
                            }
                            Utils.postEvent(getImageInfo(path), "upload.pic.complete");
                            break;
                        case UPLOAD_HEAD_PIC:
                            log.i(" 头像上传成功 !");
                            DBMember member = DBMemberModel.getInstance().getUserInfo();
                            if (member != null) {
                                // Same avatar handling as the already-stored branch in putTask:
                                // set the MD5 on the member, then update the server through
                                // editUser.
                                member.setAvatar(fileMd5(path));
                                editUser(member, resultListener);
                            }
                            break;
                        case UPLOAD_AUDIO_MESSAGE:
                            log.i(" 语音上传成功 !");
                            if (audioListener != null){
                                audioListener.onSuccess(fileMd5(path));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            log.i(" 文件上传成功 !");
                            // For file messages there is no listener call or event here; the
                            // progress listener's finished flag is the only sign of completion.
                            break;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                if (resultListener != null) {
                    // Called once with an empty message for either kind of failure, before the
                    // details are logged.
                    resultListener.onError("");
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode() != null ? "" + serviceException.getErrorCode() : "null");
                    Log.e("RequestId", serviceException.getRequestId() != null ? "" + serviceException.getRequestId() : "null");
                    Log.e("HostId", serviceException.getHostId() != null ? "" + serviceException.getHostId() : "null");
                    Log.e("RawMessage", serviceException.getRawMessage() != null ? serviceException.getRawMessage() : "null");
                }
            }
        });
    }


    /**
     * Head pictures have no case and keep the default sz-pics, the same bucket as chat pictures.
     */
    private String getAliYunBucket(final String type) {
        String aliYunBucket = "sz-pics";
        switch (type) {
            case UPLOAD_PIC_MESSAGE:
                aliYunBucket = "sz-pics";
                break;
            case UPLOAD_FILE_MESSAGE:
                aliYunBucket = "sz-files";
                break;
            case UPLOAD_AUDIO_MESSAGE:
                aliYunBucket = "sz-audios";
                break;
        }
        return aliYunBucket;
    }

    /**
     * Each call builds a new File and asks Utils.fileToMD5 again; the upload paths call it at each
     * point that needs the MD5, except upLoadAliYun, which computes it once.
     */
    private String fileMd5(String path) {
        File file = new File(path);
        return Utils.fileToMD5(file);
    }

    /**
     * Builds the image message payload; returns null when the file is missing, is not an image
     * type, or the stream cannot be opened.
     */
    private ContentMessage getImageInfo(String path) {
        ContentMessage cm = null;
        File file = new File(path);
        if (file.exists()) {
            // The length is narrowed to int, so a file above Integer.MAX_VALUE bytes wraps, e.g.
            // 3,000,000,000 becomes a negative number.
            int imageSize = (int) file.length();
            if (MediaFile.isImageFileType(file.getPath())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded: outWidth and outHeight are filled without
                // allocating a bitmap, and they stay -1 if decoding fails.
                options.inJustDecodeBounds = true;
                try (FileInputStream fis = new FileInputStream(file)) {
                    BitmapFactory.decodeStream(fis, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    String imageMd5 = fileMd5(path);
                    // The constructor takes height before width.
                    cm = new ContentMessage(imageMd5, path, height, width, imageSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cm;
    }

    /**
     * Describes a file message by name, MD5 id, int-cast size and absolute path.
     */
    private FileMessageEntity createFileMessageEntity(String path) {
        File file = new File(path);
        FileMessageEntity entity = new FileMessageEntity();
        entity.setFileName(file.getName());
        entity.setFileId(fileMd5(path));
        entity.setFileSize((int) file.length());
        // Both flags start false; nothing in this class sets them later.
        entity.setIsUpLoad(false);
        entity.setIsDownLoad(false);
        entity.setFilePath(file.getAbsolutePath());
        return entity;
    }

    /**
     * Sends the member's new avatar MD5 to the server with an HTTP PUT to the Department/Avatar
     * endpoint. Only a confirmed update is saved to the local database.
     */
    private void editUser(final DBMember dbMember,final UpLoadHeadPicResultListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("avatar", dbMember.getAvatar());
        HttpManager.put(HttpManager.getAPI() + "Department/Avatar",
                map, new HttpCallBack<HttpResponse<HashMap<String, Object>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("onError ==> " + e.getMessage());
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<HashMap<String, Object>> hashMapHttpResponse) {
                        log.e(" result ==> " + hashMapHttpResponse);
                        int respCode = hashMapHttpResponse.getCode();
                        // Only response code 0 counts as success: the member is then written
                        // locally and returned through onResult. Any other code yields onError
                        // with an empty message.
                        if (respCode == 0) {
                            DBMemberModel.getInstance().insertOrUpdateSync(dbMember);
                            if (listener != null) {
                                listener.onResult(dbMember);
                            }
                        } else if (listener != null) {
                            listener.onError("");
                        }
                    }
                });
    }


    /**
     * The recording time is passed as duration, which toActivityAttachment uses only to pick .amr;
     * a time of -1 would make the file be treated as non-audio.
     */
    public void upLoadActivityAudio(File file, int time, UpLoadForActivityListener resultListener) {
        putActivityTask(file, UPLOAD_AUDIO_MESSAGE, time, resultListener);
    }

    public void upLoadActivityPic(File file, UpLoadForActivityListener resultListener) {
        // -1 marks this as a non-audio attachment, so the file type comes from the file name.
        putActivityTask(file, UPLOAD_PIC_MESSAGE, -1, resultListener);
    }

    public void upLoadActivityFile() {

    }

    /**
     * Same existence-check-then-upload flow as putTask, but it reports an ActivityAttachment built
     * from the file and its MD5 to a single listener.
     */
    private void putActivityTask(final File file, final String type, final int duration, final UpLoadForActivityListener resultListener) {
        File file1 = file;
        if (!file1.exists()) {
            log.e("文件不存在");
            if (resultListener != null){
                resultListener.onError();
            }
        } else {
            try {
                boolean objectInAliYun = ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(file.getPath()));
                if (objectInAliYun) {
                    log.e("图片,文件,头像在阿里云存在 ===> 不用上传 ");
                    // Pictures, audio and head pictures all produce the same attachment (the two
                    // public callers pass only picture or audio); the file type produces no
                    // callback.
                    switch (type){
                        case UPLOAD_PIC_MESSAGE:
                            if (resultListener != null){
                                resultListener.onResult(toActivityAttachment(duration, file, fileMd5(file.getPath())));
                            }
                            break;
                        case UPLOAD_HEAD_PIC:
                        case UPLOAD_AUDIO_MESSAGE:
                            if (resultListener != null){
                                resultListener.onResult(toActivityAttachment(duration, file, fileMd5(file.getPath())));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            break;
                    }
                } else {
                    log.e("文件不存在  ===> 可以上传 ");
                    upLoadAliYun(file, type, duration, resultListener);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                if (resultListener != null){
                    resultListener.onError();
                }
            } catch (ServiceException e) {
                // Unlike putTask, this service-error branch only shows a toast;
                // resultListener.onError is not called.
                Activity context = WActivityManager.getInstance().currentActivity();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastView.toast(WActivityManager.getInstance().currentActivity(), "云端服务异常.....", "s");
                    }
                });
                Log.e("ErrorCode", e.getErrorCode() != null ? "" + e.getErrorCode() : "null");
                Log.e("RequestId", e.getRequestId() != null ? "" + e.getRequestId() : "null");
                Log.e("HostId", e.getHostId() != null ? "" + e.getHostId() : "null");
                Log.e("RawMessage", e.getRawMessage() != null ? e.getRawMessage() : "null");
            }
        }
    }

    /**
     * The MD5 is computed once and captured by the callback for the attachment. No progress
     * callback is registered.
     */
    private void upLoadAliYun(final File file, final String type, final int duration, final UpLoadForActivityListener resultListener) {
        final String md5 = fileMd5(file.getPath());
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(file.getPath()), file.getPath());
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                if (result.getStatusCode() == UPLOAD_SUCCESS) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE:
                            log.i(" 图片上传成功 !");
                            if (resultListener != null){
                                resultListener.onResult(toActivityAttachment(duration, file, md5));
                            }
                            break;
                        case UPLOAD_AUDIO_MESSAGE:
                            log.i(" 语音上传成功 !");
                            if (resultListener != null){
                                resultListener.onResult(toActivityAttachment(duration, file, md5));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            log.i(" 文件上传成功 !");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // If the SDK reports both exception kinds, onError runs twice, once in each
                    // branch.
                    if (resultListener != null){
                        resultListener.onError();
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode() != null ? "" + serviceException.getErrorCode() : "null");
                    Log.e("RequestId", serviceException.getRequestId() != null ? "" + serviceException.getRequestId() : "null");
                    Log.e("HostId", serviceException.getHostId() != null ? "" + serviceException.getHostId() : "null");
                    Log.e("RawMessage", serviceException.getRawMessage() != null ? serviceException.getRawMessage() : "null");
                    if (resultListener != null){
                        resultListener.onError();
                    }
                }
            }
        });
    }

    /**
     * Fills an attachment from the file's name, length and MD5; duration -1 means a non-audio
     * file, whose type comes from IMTools.getNameType.
     */
    private ActivityAttachment toActivityAttachment(int duration, File file, String md5) {
        ActivityAttachment activityAttachment = new ActivityAttachment();
        activityAttachment.setFile_name(file.getName());
        activityAttachment.setFile_size(file.length());
        activityAttachment.setMd5(md5);
        if (duration != -1) {
            activityAttachment.setFile_type(".amr");
        }else {
            activityAttachment.setFile_type(IMTools.getNameType(file));
        }
        // These three numbers are the same for every attachment built here.
        activityAttachment.setOrigin(1);
        activityAttachment.setStore_type(2);
        activityAttachment.setSystem_module(8);
        return activityAttachment;
    }

    /**
     * ##################### 同步 #########################
     **/

    public void upLoadPic(String filePath, UpLoadResultListener<Object> listener) {
        // Results come back through UpLoadResultListener on the main looper, but the OSS put
        // itself is still asynchronous.
        putTaskSync(filePath, UPLOAD_PIC_MESSAGE, listener);
    }

    public void upLoadAudio(String filePath, UpLoadResultListener<Object> listener) {
        putTaskSync(filePath, UPLOAD_AUDIO_MESSAGE, listener);
    }
    /**
     * No listener: the audio is stored, and its outcome is only logged.
     */
    public void upLoadAudio(String filePath) {
        putTaskSync(filePath, UPLOAD_AUDIO_MESSAGE, null);
    }

    public void upLoadFile(String filePath, UpLoadResultListener<Object> listener) {
        putTaskSync(filePath, UPLOAD_FILE_MESSAGE, listener);
    }

    /**
     * Same flow as putTask, but every result, progress update and failure is delivered to one
     * generic listener through the postOnMainLooper helpers, so it runs on the main thread.
     */
    private void putTaskSync(final String path, final String type, final UpLoadResultListener<Object> listener) {

        File file = new File(path);
        if (!file.exists()) {
            log.e("文件不存在");
            if (listener != null) {
                // The failure payload here is a message, while the exception branches below pass
                // the file path instead.
                postOnMainLooperFailure(listener, "文件不存在");
            }
        } else {
            try {
                boolean objectInAliYun = ossClient.doesObjectExist(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path));
                if (objectInAliYun) {
                    log.e("图片,文件,头像在阿里云存在 ===> 不用上传 ");
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE:
                            if (listener != null) {
                                // The posted value may be null when getImageInfo rejects the file.
                                postOnMainLooperSuccess(listener, getImageInfo(path));
                            }
                            break;
                        // No public method here passes UPLOAD_HEAD_PIC to this path; if one did,
                        // the MD5 would be posted.
                        case UPLOAD_HEAD_PIC:
                            log.i(" 头像!");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, fileMd5(path));
                            }
                            break;
                        case UPLOAD_AUDIO_MESSAGE:
                            log.i(" 语音!");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, fileMd5(path));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, createFileMessageEntity(path));
                            }
                            break;
                    }
                } else {
                    log.e("文件不存在  ===> 可以上传 ");
                    upLoadToAliYunSync(path, type, listener);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                if (listener != null) {
                    // Client and service errors both post the path as the failure data, with no
                    // detail from the exception.
                    postOnMainLooperFailure(listener, path);
                }
            } catch (ServiceException e) {
                if (listener != null) {
                    postOnMainLooperFailure(listener, path);
                }
            }
        }
    }


    /**
     * Same key and bucket as the existence check in putTaskSync; the progress and completion
     * callbacks all forward to the main looper.
     */
    private void upLoadToAliYunSync(final String path, final String type, final UpLoadResultListener<Object> listener) {
        PutObjectRequest put = new PutObjectRequest(getAliYunBucket(type), Utils.getUser().getCompanyId() + "/" + fileMd5(path), path);
        log.e("bucketName " + put.getBucketName());
        log.e("objectKey" + put.getObjectKey());
        log.e("uploadFilePath " + put.getUploadFilePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                boolean finshedSize = false;
                if (currentSize == totalSize){
                    finshedSize = true;
                }
                log.e("是否上传完成 ===> " + finshedSize);
                if (listener != null) {
                    // Each progress report creates its own Handler and message, so updates arrive
                    // on the main thread in the order they were posted.
                    postOnMainLooperProgress(listener, currentSize, totalSize, finshedSize);
                }
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                log.e("StatusCode ==> " + result.getStatusCode());
                if (result.getStatusCode() == UPLOAD_SUCCESS) {
                    switch (type) {
                        case UPLOAD_PIC_MESSAGE:
                            log.i(" 图片上传成功 !");

                            if (listener != null) {
                                postOnMainLooperSuccess(listener, getImageInfo(path));
                            }
                            break;
                        case UPLOAD_HEAD_PIC:
                            log.i(" 头像上传成功 !");
                            // Head pictures get only a log line here; the listener receives no
                            // success post.
                            break;
                        case UPLOAD_AUDIO_MESSAGE:
                            log.i(" 语音上传成功 !");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, fileMd5(path));
                            }
                            break;
                        case UPLOAD_FILE_MESSAGE:
                            log.i(" 文件上传成功 !");
                            if (listener != null) {
                                postOnMainLooperSuccess(listener, createFileMessageEntity(path));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    if (listener != null) {
                        postOnMainLooperFailure(listener, path);
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    if (listener != null) {
                        // When both exceptions are set, the listener receives two failure posts
                        // carrying the same path.
                        postOnMainLooperFailure(listener, path);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh main-looper Handler whose callback holds the listener and the data, then
     * sends an empty message with what 0.
     */
    private <T> void postOnMainLooperSuccess(UpLoadResultListener<T> listener, T data) {
        Handler handler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(listener, data));
        handler.sendEmptyMessage(0);
    }

    private <T> void postOnMainLooperProgress(UpLoadResultListener<T> listener, long readByte, long length, boolean done) {
        Handler handler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(listener, readByte, length, done));
        // Progress uses what 1 and carries the byte counts and the finished flag in the callback
        // object.
        handler.sendEmptyMessage(1);
    }

    private <T> void postOnMainLooperFailure(UpLoadResultListener<T> listener, String data) {
        Handler handler = new Handler(Looper.getMainLooper(), new UpResultLoadCallback<>(listener, data));
        // Failure uses what 2, with a message or a path as its data.
        handler.sendEmptyMessage(2);
    }

    /**
     * Callback for putTask's picture and avatar paths. hasUpload receives the MD5 when the object
     * is already stored; onResult receives the updated member for avatars or null for pictures;
     * onError receives a message, which may be empty.
     */
    public interface UpLoadHeadPicResultListener {
        void hasUpload(String md5);
        void onResult(DBMember dbMember);
        void onError(String path);
    }

    /**
     * Callback for the activity-attachment uploads; onError carries no detail about the failure.
     */
    public interface UpLoadForActivityListener {
        void onResult(ActivityAttachment attachment);
        void onError();
    }

}
