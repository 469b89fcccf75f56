/*
 * Singleton that wraps the face-service calls and the face-photo upload. faceDetect and
 * faceCompare each start a new thread, send one request through the facepp HttpRequests client,
 * parse the JSON with Gson into a bean, and post the listener call through the inherited handler,
 * passing null when a FaceppParseException occurred. upLoadFacePhoto chains two asynchronous
 * steps: the file upload, then a PUT that stores the uploaded image's MD5 against the face id.
 */
package com.dalrinor.facedetect.model;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.google.gson.Gson;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.facedetect.model.bean.FaceCompareBean;
import com.dalrinor.facedetect.model.bean.FaceDetectBean;
import com.dalrinor.facedetect.model.http.request.PutUserFaceConfigRequest;
import com.dalrinor.facedetect.model.interfaces.FaceCompareListener;
import com.dalrinor.facedetect.model.interfaces.FaceDetectListener;
import com.dalrinor.facedetect.model.interfaces.OnLoadDataListener;
import com.dalrinor.im2.oldcode.adapter.bean.ContentMessage;
import com.dalrinor.im2.utils.tools.FileUploadUtils;
import com.dalrinor.im2.utils.tools.UpLoadResultListener;
import com.telnozo.utils.log;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class FaceDataManager extends BaseManager {
    private static FaceDataManager instance;
    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static FaceDataManager getInstance() {
        if (instance == null) {
            synchronized (FaceDataManager.class) {
                if (instance == null) {
                    instance = new FaceDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * After clearing, the next getInstance call builds a fresh manager, while callers that still
     * hold the old reference keep using the old one.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private FaceDataManager() {
    }

    /**
     * The second constructor argument is named path, but upLoadFacePhoto passes the image MD5 into
     * it.
     */
    private PutUserFaceConfigRequest initFaceConfigRequest(String faceId, String path) {
        PutUserFaceConfigRequest request = new PutUserFaceConfigRequest(faceId, path);
        return request;
    }

    /**
     * 人脸检测
     */
    public void faceDetect(final File file, final FaceDetectListener faceDetectCallBack) {
        // Each call gets its own thread and its own client, so concurrent calls share no request
        // state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequests httpRequests = new HttpRequests("YOUR_FACEPP_API_KEY", "YOUR_FACEPP_API_SECRET", true, true);
                PostParameters postParameters = new PostParameters();
                postParameters.setImg(file);
                JSONObject jsonObject = null;
                FaceDetectBean faceDetectBean = null;
                try {
                    jsonObject = httpRequests.detectionDetect(postParameters);
                    // String.valueOf turns the JSONObject into its JSON text so Gson can map it
                    // onto the bean.
                    faceDetectBean = new Gson().fromJson(String.valueOf(jsonObject), FaceDetectBean.class);
                } catch (FaceppParseException e) {
                    e.printStackTrace();
                }

                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables, and faceDetectBean is reassigned above.
                final FaceDetectBean finalFaceDetectBean = faceDetectBean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        faceDetectCallBack.faceDetectResult(finalFaceDetectBean);
                    }
                });
            }
        }).start();
    }

    /**
     * 人脸比对
     */
    public void faceCompare(final String faceId1, final String faceId2, final FaceCompareListener faceCompareCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequests httpRequests = new HttpRequests("YOUR_FACEPP_API_KEY", "YOUR_FACEPP_API_SECRET", true, true);
                PostParameters postParameters = new PostParameters();
                // The two ids come from earlier detect results, and the service compares the faces
                // they name.
                postParameters.setFaceId1(faceId1).setFaceId2(faceId2);
                JSONObject jsonObject = null;
                FaceCompareBean faceDetectBean = null;
                try {
                    jsonObject = httpRequests.recognitionCompare(postParameters);
                    faceDetectBean = new Gson().fromJson(String.valueOf(jsonObject), FaceCompareBean.class);
                } catch (FaceppParseException e) {
                    e.printStackTrace();
                }

                final FaceCompareBean finalFaceDetectBean = faceDetectBean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        faceCompareCallback.faceCompareResult(finalFaceDetectBean);
                    }
                });
            }
        }).start();
    }

    /**
     * 上传人脸图片 并修改后台数据库
     */
    public void upLoadFacePhoto(String path, final String faceId, final OnLoadDataListener listener) {
        FileUploadUtils fileUploadUtils = FileUploadUtils.getInstance();
        // Progress updates are ignored; only the success and failure callbacks act.
        fileUploadUtils.init().upLoadPic(path, new UpLoadResultListener<Object>() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(Object o) {
                try {
                    // The upload result is cast to ContentMessage; a failed cast or request build
                    // is caught below and only printed, so the listener gets no call.
                    ContentMessage contentMessage = (ContentMessage) o;
                    String md5 = contentMessage.getImageMD5();
                    final PutUserFaceConfigRequest request = initFaceConfigRequest(faceId, md5);
                    log.e("request-->"+request);
                    HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (listener != null) {
                                listener.onFailure("图片上传失败" + e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(HttpResponse<Object> objectHttpResponse) {
                            // Response code 0 means success; any other code forwards the server
                            // message to onFailure.
                            if (objectHttpResponse.getCode() == 0) {
                                if (listener != null) {
                                    listener.onSuccess("图片上传成功");
                                    // Observers get "faceUploadSuccess" with the face id only
                                    // inside the listener null check, so an upload made without a
                                    // listener notifies no observer.
                                    FaceDataManager.this.notifyAllObservers("faceUploadSuccess", faceId);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure("图片上传失败" + objectHttpResponse.getMsg());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // An upload failure gives a fixed message, and the PUT that stores the MD5 is
                // never attempted.
                if (listener != null) {
                    listener.onFailure("图片上传失败");
                }
            }
        });
    }

}
