/*
 * Handles a tap on an incoming voice bubble: it hides the row's unread dot if it is currently
 * shown, then passes the bubble view and message to AudioMessageDelegate.onAudioClick to start,
 * stop or download the clip.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.workspace.card.model.bean.AudioMessageBean;

class ReceiverAudioClickListener implements View.OnClickListener {
    final AudioMessageDelegate delegate;
    final AudioMessageBean bean;
    final ImageView unreadIcon;

    ReceiverAudioClickListener(AudioMessageDelegate audioMessageDelegate, ImageView imageView, AudioMessageBean audioMessageBean) {
        this.delegate = audioMessageDelegate;
        this.unreadIcon = imageView;
        this.bean = audioMessageBean;
    }

    @Override
    public void onClick(View view) {
        if (this.unreadIcon.isShown()) {
            this.unreadIcon.setVisibility(View.GONE);
        }
        this.delegate.onAudioClick(this.bean, view);
    }
}
