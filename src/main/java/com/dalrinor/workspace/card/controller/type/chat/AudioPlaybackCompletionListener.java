/*
 * Runs when the player finishes a clip and sets the delegate's playingView, if any, back to its
 * idle drawable, chosen by the delegate's isReceiver flag as in resetPlayingIcon. It leaves
 * playingView set, so the next tap resets that view again.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.media.MediaPlayer;

import com.dalrinor.R;

class AudioPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioMessageDelegate delegate;

    AudioPlaybackCompletionListener(AudioMessageDelegate audioMessageDelegate) {
        this.delegate = audioMessageDelegate;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.delegate.isReceiver.booleanValue()) {
            if (this.delegate.playingView != null) {
                this.delegate.playingView.setBackgroundResource(R.drawable.yuyin_3);
            }
        } else if (this.delegate.playingView != null) {
            this.delegate.playingView.setBackgroundResource(R.drawable.yuyin_6);
        }
    }
}
