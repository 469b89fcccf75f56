/*
 * Receives an audio download result for one tapped message: a non-empty path is cached under the
 * message's MD5 and playback is retried, while an empty result or an error shows a long toast.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.AudioMessageBean;

class AudioDownloadListener implements DMListener<String> {
    final AudioMessageDelegate delegate;
    final AudioMessageBean bean;
    final View view;

    AudioDownloadListener(AudioMessageDelegate audioMessageDelegate, AudioMessageBean audioMessageBean, View view) {
        this.delegate = audioMessageDelegate;
        this.bean = audioMessageBean;
        this.view = view;
    }

    @Override
    public void onFinish(String str) {
        // The put must come before the replay, because playAudioMessage reads the path from
        // audioPathCache and would otherwise start another download.
        if (!TextUtils.isEmpty(str)) {
            this.delegate.audioPathCache.put(this.bean.getAudioMD5(), str);
            this.delegate.playAudioMessage(this.bean, this.view);
            return;
        }
        ToastUtils.showLongToast("语音加载失败");
    }

    @Override
    public void onError(String str) {
        ToastUtils.showLongToast("语音下载失败!");
    }
}
