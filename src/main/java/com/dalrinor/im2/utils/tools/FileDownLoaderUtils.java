/*
 * Static helpers that start downloads of audio, files and images through the app's HTTP helpers.
 * The md5-based audio download writes the response body to a local file, records the md5 and path
 * in the audio database, and shows a failure toast on the main thread for any non-200 response.
 * The other methods pass their arguments to the HTTP helpers unchanged.
 */
package com.dalrinor.im2.utils.tools;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.DownLoadCallback;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.im2.model.database.entity.DBAudioContent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.telnozo.utils.log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileDownLoaderUtils {


    private static boolean isLoad = false;

    /**
     * Null input is logged and ignored; otherwise DeprecatedHttpManager does the download and the
     * callback only logs whether it finished.
     */
    public static void loadAudio(DBAudioContent audioContent){
        if (audioContent==null){
            log.w("AudioContent can not be null");
            return ;
        }
        DeprecatedHttpManager.loadAudio(audioContent, new DownLoadCallback() {
            @Override
            public void onCompleted(boolean isFinish) {
                log.w("是否加载完毕        ："+ isFinish);
            }
        });
    }

    /**
     * A null md5 returns before any request is made.
     */
    public static void loadAudio(final String audioMd5,final int time){
        if (audioMd5==null) {
            return;
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.loadAudio(audioMd5, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                log.d("load audio failure   ........"+e.getMessage());
            }

            @Override
            public void onResponse(Response response) throws IOException {

                int code=response.code();
                log.w("file load respone code      :"+code);
                try {
                // Only a 200 response is stored; every other code is treated as a failed load.
                if(code==200) {
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    // The file is keyed by the md5, and the database row is inserted only when
                    // that file exists, so a failed write leaves no entry.
                    File file = FileUtil.getInstance().getWriteFile(audioMd5, inputStream);
                    boolean isHaveData = file != null && file.exists();
                    if (isHaveData) {
                        DBCRMAudio audio=new DBCRMAudio();
                        audio.setMd5(audioMd5);
                        audio.setPath(file.getAbsolutePath());
                        DBAudioDaoModel.getInstance().insertAudio(audio);
                    }

                }
                else{
                    //语音加载失败
                    Handler mHandler=new Handler(Looper.getMainLooper());
                    // Toasts must be shown on the main thread, so the message is posted to a
                    // handler on the main looper whatever thread this callback runs on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(DalrinorApplication.getInstance(),"加载失败");
                        }
                    });
                }
                } finally {
                    // This runs in both branches, after getWriteFile has returned, and releases
                    // the response even if writing or inserting throws.
                    response.body().close();
                }

            }
        });

    }

    /**
     * Each call builds a fresh OkHttpUtil and passes every argument straight through.
     */
    public static void loadFile(String fileMd5, String fileName, ProgressListener listener, LoadFilePathName pathName) {
        new OkHttpUtil().loadFile(fileMd5,fileName,listener,pathName);
    }

    public static void loadImage(String url, String fileName, ProgressListener listener, LoadFilePathName pathName) {
        new OkHttpUtil().loadImage(url,fileName,listener,pathName);
    }
}
