/*
 * Handles a tap on an outgoing voice bubble by passing the message and the tapped bubble to
 * onAudioClick, which looks inside that view for the icon to animate.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.AudioMessageBean;

class SenderAudioClickListener implements View.OnClickListener {
    final AudioMessageDelegate delegate;
    final AudioMessageBean bean;

    SenderAudioClickListener(AudioMessageDelegate audioMessageDelegate, AudioMessageBean audioMessageBean) {
        this.delegate = audioMessageDelegate;
        this.bean = audioMessageBean;
    }

    @Override
    public void onClick(View view) {
        this.delegate.onAudioClick(this.bean, view);
    }
}
