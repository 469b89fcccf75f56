/*
 * Starts audio and file downloads through the common HTTP helpers and reports back only through
 * logs, storage and callbacks. One audio overload hands an AudioMessage to HttpManager and just
 * logs the success flag. The other fetches by MD5 with OkHttp, writes the body to a file through
 * FileUtil, and records its path and duration in DBFileModel. loadFile adapts the caller's
 * listeners to the im2 listener types OkHttpUtil takes.
 */
package com.dalrinor.im.tools;

import com.dalrinor.common.http.DownLoadCallback;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.im.db.DBFileModel;
import com.dalrinor.im.manager.message.AudioMessage;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telnozo.utils.log;

import java.io.File;
import java.io.IOException;

public class FileDownLoaderUtils {
    private static boolean isLoad;

    public static void loadAudio(AudioMessage audioMessage) {
        // Null throws here, whereas the MD5 overload returns silently on null.
        if (audioMessage == null) {
            throw new RuntimeException("AudioMessage can not be null");
        }

        HttpManager.loadAudio(audioMessage, new DownLoadCallback() {
            @Override
            public void onCompleted(boolean success) {
                log.w("是否加载完毕        ：" + success);
            }
        });
    }

    public static void loadAudio(final String audioMd5, final int time) {
        if (audioMd5 == null) {
            return;
        }
        log.e(" audioMD5        : " + audioMd5);
        new OkHttpUtil().loadAudio(audioMd5, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure is only logged; nothing is retried or recorded.
                log.d("load audio failure   ........" + e.getMessage());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                int code = response.code();
                log.w("file load respone code      :" + code);
                // The database row is added only when FileUtil returned a file that exists on
                // disk, so a failed write leaves no record.
                if (code == 200) {
                    File audioFile = FileUtil.getInstance().getWriteFile(audioMd5, response.body().byteStream());
                    boolean isLoadFile = (audioFile != null && audioFile.exists()) ? true : false;
                    log.w("是否有这个文件     ：" + isLoadFile);
                    if (isLoadFile) {
                        DBFileModel.getInstance().addAudio(audioMd5, audioFile.getAbsolutePath(), time);
                    }
                } else {
                    // The unread body is closed so the response's connection resources are
                    // released.
                    response.body().close();
                }
            }
        });

    }


    public static void loadFile(String fileMd5,String fileName,final ProgressListener listener,final LoadFilePathName pathName){
        // OkHttpUtil takes the same two callbacks as declared in im2's tools; these pass them on.
        new OkHttpUtil().loadFile(fileMd5, fileName, new com.dalrinor.im2.utils.tools.ProgressListener() {
            @Override
            public void onProgress(long totalBytesRead, long contentLength, boolean done) {
                // listener and pathName are called without null checks, so both must be non-null
                // by the time progress or the path is reported.
                listener.onProgress(totalBytesRead, contentLength, done);
            }
        }, new com.dalrinor.im2.utils.tools.LoadFilePathName() {
            @Override
            public void getFilePath(String path) {
                pathName.getFilePath(path);
            }
        });
    }


}
