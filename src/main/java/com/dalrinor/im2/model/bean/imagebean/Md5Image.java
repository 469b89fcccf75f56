/*
 * Describes a chat image identified by an MD5 key for the big-picture viewer. The complete URL
 * built from the key serves as the preview. The full-size resource is the origin URL for the key,
 * with the big watermark added if needed. That one string names the cache file, is probed for its
 * size, is measured in hasHeightDefintion and is downloaded by heightDefintionLoad. Unlike
 * HttpImage, there is no emoji case.
 */
package com.dalrinor.im2.model.bean.imagebean;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.NetworkUtils;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.im2.utils.bigpic.BigImageSource;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.photoview.DragPhotoView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;

/**
 * 处理md5 image
 */
public class Md5Image extends BigImageSource {

    private Context context;
    private String md5;
    private String url;
    private String water;
    /**
     * Null until heightDefintionLoad starts a download.
     */
    private DownloadTask fileDownloadTask;

    public Md5Image(Context context, String key, String water) {
        this.context = context;
        this.md5 = key;
        this.water = water;
        this.url = completeUrlForKey(md5);
    }

    @Override
    public void defaultLoad(ImageView v, Action1<? super Boolean> onCallback) {
        // The cache file name is the MD5 hex of the watermarked origin URL; without a cached copy,
        // the preview URL is shown.
        File imgFile = fetchFile(CommonUtils.md5Hex(addBigWaterUrlIfNeed(fetchOriginUrlForKey(md5))));
        if (imgFile != null) {
            ImageUtils.displayFileForCallback(context, v, imgFile, onCallback::call);
        } else {
            ImageUtils.displayForCallback(context, v, url, onCallback::call);
        }
    }

    @Override
    public String getCompletUrl() {
        return url;
    }

    @Override
    public void getHeightDefintionSize(Action1<? super String> callback, Action1<Boolean> onCallback) {
        // Blocking connection work runs on its own thread, and callback is called there.
        // onCallback only receives true, on the main thread, when the size fits the network limit.
        new Thread(() -> {
            try {
                String waterUrl = addBigWaterUrlIfNeed(fetchOriginUrlForKey(md5));
                URL picUrl = new URL(waterUrl);
                // An unknown length is -1 and passes neither limit below.
                URLConnection conn = picUrl.openConnection();
                long fileLen = conn.getContentLength();
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                // Sent before the limit checks, so the size is reported on every network type.
                callback.call(ChatFileUtils.formatFileSize(fileLen));

                // The limits are 262,144 bytes on 4G and 2,097,152 bytes on Wi-Fi. For example, a
                // 1 MB image loads automatically only on Wi-Fi, and on neither network is
                // onCallback called.
                if (NetworkUtils.is4G(context)) {
                    if (fileLen >= 0 && fileLen <= 256 * 1024) {
                        Observable.just(true)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(onCallback);

                    }
                } else {
                    if (NetworkUtils.isWifiConnected(context)) {
                        if (fileLen >= 0 && fileLen <= 2 * 1024 * 1024) {
                            Observable.just(true)
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(onCallback);
                        }
                    }
                }
            } catch (IOException e1) {
                // Any I/O failure, including a malformed URL, ends here, and neither callback is
                // called.
                e1.printStackTrace();
            }
        }).start();
    }

    @Override
    public String getKey() {
        return md5;
    }

    @Override
    public DownloadTask getTask() {
        return this.fileDownloadTask;
    }

    @Override
    public String getWater() {
        return this.water;
    }

    @Override
    public void hasHeightDefintion(Action1<? super Boolean> callback) {

        String waterUrl = addBigWaterUrlIfNeed(fetchOriginUrlForKey(md5));
        File file = fetchFile(CommonUtils.md5Hex(waterUrl));

        //先判断是否有本地缓存，有则数据置false
        if (file != null) {
            callback.call(false);
            return;
        }
        // Unlike HttpImage, the bitmap is fetched from the watermarked origin URL itself rather
        // than the preview URL.
        ImageUtils.asyncFetchBitmap(context,
                waterUrl, bitmap -> {
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();

                    // For example 1024x768 gives true, while 400x300 gives false.
                    if (height > 512 || width > 512) {
                        //宽或高大于512认为是原图
                        callback.call(true);
                    } else {
                        //宽高都不大于512认为是缩略图
                        callback.call(false);
                    }
                });
    }

    @Override
    public void heightDefintionLoad(DragPhotoView imageView, TextView tv, ProgressBar pb) {

        pb.setVisibility(View.VISIBLE);

        String waterUrl = addBigWaterUrlIfNeed(fetchOriginUrlForKey(md5));
        // Kept in the field before starting, so getTask exposes the running task.
        this.fileDownloadTask = FileTaskManager.getInstance().newImageUploadTask(waterUrl);
        FileTaskManager.getInstance().startUpload(fileDownloadTask, new FileBaseTask.UpLoadProgress() {
            @Override
            public void onProgress(long currentSize, long max, boolean isUpdte) {
                // Integer percentage: 512 of 2,048 bytes shows 25%.
                long vaule = currentSize * 100 / max;
                tv.setText(vaule + "%");
            }
        }, new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String path) {

                pb.setVisibility(View.GONE);

                tv.setText("下载完成");
                // The status text fades out over 500 ms, and the delayed post hides it as the fade
                // ends.
                ObjectAnimator oa = ObjectAnimator.ofFloat(tv, "alpha", 1, 0);
                oa.setDuration(500);
                oa.start();
                tv.postDelayed(() -> tv.setVisibility(View.GONE), 500);

                File file = new File(path);
                // The downloaded file is shown only while a context is held; display errors are
                // logged rather than thrown out of the listener.
                if (context != null) {
                    try {
                        ImageUtils.displayFile(context, imageView, file);
                    } catch (Exception e) {
                        Log.e("exception", e.toString());
                    }
                }
            }

            @Override
            public void onError(String path) {
                tv.setText("下载失败");
                pb.setVisibility(View.GONE);
                // The failure message shows for 500 ms before turning into the retry label.
                tv.postDelayed(() -> tv.setText("重试"), 500);
            }
        });
    }
}
