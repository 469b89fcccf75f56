/*
 * Callback for loading a voice message. A non-empty result makes the owning AudioMessageDelegate
 * play the message on the stored view, while an empty result shows a long toast reading "语音加载失败".
 * Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.delegate;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

class VoiceLoadCallback implements DMListener<String> {
    AudioMessageDelegate owner;
    ChatMessage message;
    View view;

    VoiceLoadCallback(AudioMessageDelegate delegate, ChatMessage message, View view) {
        super();
        this.owner = delegate;
        this.message = message;
        this.view = view;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public void onFinish(String model) {
        // TextUtils.isEmpty counts both null and "" as empty, so both lead to the failure toast.
        if (!TextUtils.isEmpty(model)) {
            owner.play(message, view);
        } else {
            ToastUtils.showLongToast("语音加载失败");
        }
    }
}
