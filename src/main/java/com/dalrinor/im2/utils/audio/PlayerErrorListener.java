/*
 * Resets the shared static MediaPlayer when playback reports an error.
 */
package com.dalrinor.im2.utils.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
        final AudioPlayer player;

        PlayerErrorListener(AudioPlayer player) {
            this.player = player;
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            AudioPlayer.player.reset();
            // Returning false lets MediaPlayer also call the completion listener.
            return false;
        }
    }
