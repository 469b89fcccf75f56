/*
 * Receives the result of fetching a voice clip: success plays the returned URL on the view given
 * at construction, while an error shows a toast and ignores the message.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.view.View;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class CollectionDetailUploadListener implements FileBaseTask.UpLoadListener {
    final CollectionDetailActivity activity;
    final View view;

    CollectionDetailUploadListener(CollectionDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast("语音加载失败");
    }

    @Override
    public void onSuccess(String url) {
        activity.playAudio(view, url);
    }
}
