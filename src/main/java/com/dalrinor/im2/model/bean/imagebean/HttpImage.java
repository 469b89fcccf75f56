/*
 * Describes a network chat image for a big-picture viewer: it shows a cached copy or the complete
 * URL first, reports the full-size byte count, decides whether to load it automatically, and
 * downloads the watermarked full-size file on demand. The constructor marks emoji images by their
 * URL. defaultLoad, hasHeightDefintion and heightDefintionLoad check that flag first, so emojis
 * skip the cache lookup and the high-definition path. The cache lookup, the size probe and the
 * download all use the watermarked key.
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
import com.dalrinor.file.utils.FileUtils;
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
 * 处理http image
 */
public class HttpImage extends BigImageSource {

    private Context context;
    private String key;
    private String url;
    private String water;
    /**
     * Null until heightDefintionLoad runs; getTask returns it so a caller can reach the running
     * download.
     */
    private DownloadTask fileDownloadTask;
    /**
     * True when the complete URL contains the object key configured for the expression file type;
     * assigned only in the constructor.
     */
    boolean isEmoji;

    public HttpImage(Context context, String key, String water) {
        this.context = context;
        this.key = key;
        this.water = water;

        // Built before the emoji check below, which inspects this complete URL rather than the raw
        // key.
        this.url = completeUrlForKey(key);

        String expressionKey = FileTaskManager.getInstance().fileDataManager.fetchConfigForKey("" + FileUtils.FileType.FILE_TYPE_EXPRESSION).objectKey;
        if (this.url.contains(expressionKey)) {
            this.isEmoji = true;
        } else {
            this.isEmoji = false;
        }
    }


    @Override
    public void defaultLoad(ImageView v, Action1<? super Boolean> onCallback) {
        // Emojis are displayed straight from the raw key, with no cache lookup.
        if(isEmoji){
            ImageUtils.displayForCallback(context, v, this.key, onCallback::call);
        }else {
            // A local file named by the MD5 hex of the watermarked key wins over the complete URL;
            // that is the same key heightDefintionLoad downloads.
            File imgFile = fetchFile(CommonUtils.md5Hex(addWaterUrlIfNeed(this.key)));
            if (imgFile != null) {
                ImageUtils.displayFileForCallback(context, v, imgFile, onCallback::call);
            } else {
                ImageUtils.displayForCallback(context, v, url, onCallback::call);
            }
        }
    }


    @Override
    public String getCompletUrl() {
        return url;
    }

    @Override
    public void getHeightDefintionSize(Action1<? super String> callback, Action1<Boolean> onCallback) {
        // Runs on a new thread because the connection is blocking network I/O, which Android does
        // not allow on the main thread; callback is therefore called on this background thread.
        new Thread(() -> {
            try {
                // The size is read from the watermarked key, the same resource that
                // heightDefintionLoad downloads. A malformed one throws MalformedURLException,
                // which is caught below, and then neither callback fires.
                URL picUrl = new URL(addWaterUrlIfNeed(this.key));
                // getContentLength returns -1 when the server sends no length; such a size passes
                // neither check below.
                URLConnection conn = picUrl.openConnection();
                long fileLen = conn.getContentLength();
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                // The formatted size is reported before the network checks, so it reaches callback
                // whatever the connection type.
                callback.call(ChatFileUtils.formatFileSize(fileLen));

                // onCallback only ever receives true, and only when the size fits the limit for
                // the current network: 256 KB on 4G, 2 MB on Wi-Fi. For example 300,000 bytes
                // loads automatically on Wi-Fi but not on 4G; on any other network nothing is
                // sent.
                if (NetworkUtils.is4G(context)) {

                    if (fileLen >= 0 && fileLen <= 256 * 1024) {

                        // observeOn moves the true value to the main thread, so the receiver can
                        // touch views.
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
                e1.printStackTrace();
            }
        }).start();
    }

    @Override
    public String getKey() {
        return key;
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

        if(isEmoji){
            callback.call(false);
            return;
        }

        // This cache check names the file from the watermarked key, as defaultLoad does.
        File file = fetchFile(CommonUtils.md5Hex(addWaterUrlIfNeed(this.key)));

        //先判断是否有本地缓存，有则数据置false
        if (file != null) {
            callback.call(false);
            return;
        }

        // Reached only without a cached file; the bitmap comes from the complete URL, and its size
        // decides whether a larger version is offered.
        ImageUtils.asyncFetchBitmap(context, this.url, bitmap -> {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // For example 600x300 gives true, while 512x512 gives false.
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

        if(isEmoji){
            return;
        }

        pb.setVisibility(View.VISIBLE);

        String waterUrl = addWaterUrlIfNeed(this.key);
        // The task is stored before starting, so getTask can return it while the transfer runs.
        this.fileDownloadTask = FileTaskManager.getInstance().newImageUploadTask(waterUrl);
        FileTaskManager.getInstance().startUpload(fileDownloadTask, new FileBaseTask.UpLoadProgress() {
            @Override
            public void onProgress(long currentSize, long max, boolean isUpdte) {
                // Percentage of bytes received, truncated by integer division: 300 of 1,200 shows
                // 25%.
                long vaule = currentSize * 100 / max;
                tv.setText(vaule + "%");
            }
        }, new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String path) {

                pb.setVisibility(View.GONE);

                tv.setText("加载完成");
                // Fades the status text out over 500 ms; the delayed post then hides it once the
                // fade has finished.
                ObjectAnimator oa = ObjectAnimator.ofFloat(tv, "alpha", 1, 0);
                oa.setDuration(500);
                oa.start();
                tv.postDelayed(() -> tv.setVisibility(View.GONE), 500);

                File file = new File(path);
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
                tv.setText("加载失败");
                pb.setVisibility(View.GONE);
                // The failure text stays for 500 ms before switching to the retry label.
                tv.postDelayed(() -> tv.setText("重试"), 500);
            }
        });
    }
}
