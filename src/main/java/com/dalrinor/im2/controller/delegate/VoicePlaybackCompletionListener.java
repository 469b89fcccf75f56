package com.dalrinor.im2.controller.delegate;

import android.media.MediaPlayer;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    AudioMessageDelegate owner;
    ChatMessage message;

    VoicePlaybackCompletionListener(AudioMessageDelegate delegate, ChatMessage message) {
        super();
        this.owner = delegate;
        this.message = message;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets whichever view owner.ivPlay holds when playback ends, not the view captured
        // at start. Received messages use yuyin_3, sent ones yuyin_6.
        if (message.isReceive()) {
            // Nothing happens when no view is recorded as playing.
            if (owner.ivPlay != null) {
                owner.ivPlay.setBackgroundResource(R.drawable.yuyin_3);
            }
        } else {
            if (owner.ivPlay != null) {
                owner.ivPlay.setBackgroundResource(R.drawable.yuyin_6);
            }
        }
    }
}
