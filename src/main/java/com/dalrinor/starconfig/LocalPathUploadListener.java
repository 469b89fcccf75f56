/*
 * Adapts a file task's completion to an image-path callback. On success the string the task
 * reports is forwarded as the image's local path.
 */
package com.dalrinor.starconfig;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.splash.interfaces.ImageLocalPathCallBack;

class LocalPathUploadListener implements FileBaseTask.UpLoadListener {
    final StarManager manager;
    final ImageLocalPathCallBack callback;

    LocalPathUploadListener(StarManager manager, ImageLocalPathCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        // Only success reaches the callback, so after a failed task no preferences are updated and
        // no observers are notified.
        callback.getImageLocalPath(url);
    }

    @Override
    public void onError(String message) {

    }
}
