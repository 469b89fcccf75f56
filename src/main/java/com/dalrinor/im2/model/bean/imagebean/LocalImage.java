/*
 * Wraps an image already stored on the device. defaultLoad shows it from its path, and it never
 * offers a high-definition version: the size is an empty string, hasHeightDefintion always answers
 * false, and there is no watermark or download task.
 */
package com.dalrinor.im2.model.bean.imagebean;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.im2.utils.bigpic.BigImageSource;
import com.dalrinor.view.photoview.DragPhotoView;

import rx.functions.Action1;

/**
 * 加载本地图片
 */
public class LocalImage extends BigImageSource {

    private final String url;
    private Context context;
    private String key;

    public LocalImage(Context context, String key) {
        this.context = context;
        this.key = key;

        this.url = completeUrlForKey(key);
    }

    @Override
    public void defaultLoad(ImageView v, Action1<? super Boolean> onCallback) {
        // The key is used as a file path, not the complete URL.
        ImageUtils.displayPathForCallback(context, v, this.key, onCallback::call);
    }

    @Override
    public String getCompletUrl() {
        return this.url;
    }

    @Override
    public void getHeightDefintionSize(Action1<? super String> callback, Action1<Boolean> onCallback) {
        callback.call("");
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getWater() {
        return null;
    }

    @Override
    public void hasHeightDefintion(Action1<? super Boolean> callback) {
        callback.call(false);
    }

    @Override
    public void heightDefintionLoad(DragPhotoView v, TextView tv, ProgressBar pb) {
        // Callers that check hasHeightDefintion first never get here, since it answers false for
        // this type.
        throw new IllegalStateException("LocalImages haven't HeightDefintion");
    }

    @Override
    public DownloadTask getTask() {
        return null;
    }
}
