package com.dalrinor.im2.utils.audio;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * The one player of AMR voice files. It remembers which file it plays, so a second tap on the
 * same message can stop it; a finished or failed file releases the player.
 */
public class AMRPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static AMRPlayer player;

    private MediaPlayer mediaPlayer;
    private String filename;

    private AMRPlayer() {
    }

    public static synchronized AMRPlayer getPlayer() {
        if (player == null) {
            player = new AMRPlayer();
        }
        return player;
    }

    /** Stops whatever plays and starts this file. */
    public synchronized void play(String filename) {
        Stop();
        this.filename = filename;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(filename);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.w("ImApp", "play\t\t:" + e.getMessage(), e);
            Stop();
        }
    }

    public synchronized void Stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w("ImApp", "stop\t\t:" + e.getMessage(), e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public synchronized boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** The file last given to play. */
    public String getFilename() {
        return filename;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Stop();
        return true;
    }
}
