/*
 * Downloads a voice message's audio by its MD5 through OkHttpUtil, writes the response stream to a
 * file via FileUtil and reports the file's absolute path to an optional listener. One lazily
 * created instance is shared. Success is the only outcome passed to callers: null input, no
 * network, transport failure and non-200 replies end with a log line or a toast.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.im2.model.database.entity.DBAudioContent;
import com.dalrinor.im2.utils.tools.FileUploadUtils;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.view.toast.ToastView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.io.IOException;

/**
 * IM 文件下载工具类
 */
public class IM2FileDownLoadUtils {
    private static IM2FileDownLoadUtils instance;

    /**
     * Double-checked lazy creation; the lock is the FileUploadUtils class object, which the upload
     * singleton also uses.
     */
    public static IM2FileDownLoadUtils getInstance() {
        if (instance == null) {
            synchronized (FileUploadUtils.class) {
                if (instance == null) {
                    instance = new IM2FileDownLoadUtils();
                }
            }
        }
        return instance;
    }

    public void loadAudio(DBAudioContent audioContent, final OnLoadResultListener listener) {
        if (audioContent == null || audioContent.getAudioMD5() == null) {
            log.w("AudioContent can not be null");
        } else {
            // Checked before any request; when offline the user sees a toast and the listener is
            // never called.
            if (!Utils.isNetworkConnected(DalrinorApplication.getInstance().getApplicationContext())) {
                ToastView.toast(DalrinorApplication.getInstance(),"请检查网络连接!","s");
            } else {
                final String  audioMD5 = audioContent.getAudioMD5();
                log.w(" audioMD5        : " + audioMD5);
                OkHttpUtil util = new OkHttpUtil();
                util.loadAudio(audioMD5, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Only logged, because the listener has no failure callback.
                        log.w("load audio failure   ........" + e.getMessage());
                    }
                    @Override
                    public void onResponse(Response response) throws IOException {
                        log.w(" 是否主线程 ==>  " + Utils.isInMainThread());
                        int resposeCode = response.code();
                        log.w("file load respone code      :" + resposeCode);
                        if (resposeCode == 200) {
                            // FileUtil receives the MD5 together with the body stream; the path is
                            // reported only if a file comes back and exists on disk.
                            File audioFile = FileUtil.getInstance().getWriteFile(audioMD5, response.body().byteStream());
                            boolean isSuccess = false;
                            if (audioFile != null && audioFile.exists()) {
                                isSuccess = true;
                            }
                            log.w("是否有这个文件     ："+isSuccess);
                            if (isSuccess) {
                                if (listener != null) {
                                    // Runs on whatever thread delivered onResponse, with no
                                    // handoff to the main thread, so UI work in the listener must
                                    // post itself.
                                    listener.onSuccess(audioFile.getAbsolutePath());
                                }
                            }
                        } else {
                            // Non-200 replies only close the body; the listener is not called.
                            response.body().close();
                        }
                    }
                });
            }
        }

    }

    public interface OnLoadResultListener {
        void onSuccess(String path);
    }

}
