/*
 * Records microphone audio to an AMR narrowband file and reports state changes and errors to one
 * listener. record() first releases any recorder or player, then starts a new recorder on a fresh
 * file path. stopRecord() stops it, works out the length in whole seconds and returns to state 0.
 * Completion or errors from a MediaPlayer also release everything. setState notifies only when the
 * value actually changes, and the start and stop paths share one lock on the instance.
 */
package com.dalrinor.im2.utils.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.dalrinor.im2.utils.tools.ChatFileUtils;

public class AMRRecorder implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {


    /**
     * 0 is idle and 1 is recording; these are the only values this class sets.
     */
    private int state;
    private OnStateChangedListener listener;
    private long startTime;
    /**
     * Stays 0 if stopping fails, since record() clears it and only a successful stop sets it.
     */
    private int duration;
    volatile MediaRecorder recorder;
    volatile MediaPlayer player;
    private String audioFileName;

    /**
     * Starts recording AMR to a new file of the user's audio folder. State 1 is recording; a
     * failure to start is reported to the listener and leaves the recorder idle.
     */
    public synchronized void record() {
        // Releasing first means a second record() call never leaves an earlier recorder or player
        // unreleased.
        stopAll();
        audioFileName = ChatFileUtils.createAudioFilePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(audioFileName);
        try {
            recorder.prepare();
            recorder.start();
            // The clock starts only after start() succeeds, so preparation time is not counted in
            // the duration.
            startTime = System.currentTimeMillis();
            duration = 0;
            setState(1);
        } catch (Exception e) {
            Log.w("ImApp", "record\t\t:" + e.getMessage(), e);
            // The failed recorder is released and cleared, so a later stop finds nothing to stop
            // and the state stays 0.
            recorder.release();
            recorder = null;
            notifyError(0);
        }
    }

    public void stopRecord() {
        stopRecording();
    }

    /** The file of the last recording, set when it starts. */
    public String getAudioFileName() {
        return audioFileName;
    }

    /** Whole seconds of the last finished recording. */
    public int getDuration() {
        return duration;
    }

    public MediaRecorder getRecorder() {
        return recorder;
    }


    private synchronized void stopRecording() {
        if (recorder != null) {
            // Detaches any error listener from the recorder before it is stopped.
            recorder.setOnErrorListener(null);

            try {
                recorder.stop();
                // Whole seconds, truncated: stopping 2,750 ms after the start gives 2.
                duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                Log.i("duration","录制的时间长度为："+duration);
            } catch (IllegalStateException e) {
                Log.w("ImApp", "stopRecord\t\t:" + e.getMessage(), e);
            } catch (RuntimeException e) {
                Log.w("ImApp", "stopRecord\t\t:" + e.getMessage(), e);
            } catch (Exception e) {
                Log.w("ImApp", "stopRecord\t\t:" + e.getMessage(), e);
            } finally {
                // Release and the reset to idle happen even when stop() throws, so a stopped
                // recorder object is never reused.
                recorder.release();
                recorder = null;

                // back to the idle state
                setState(0);
            }

        }
    }

    private void stopPlaying() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;

            // back to the idle state
            setState(0);
        }
    }

    private void stopAll() {
        stopRecording();
        stopPlaying();
    }


    /**
     * Listens for errors while playing
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A playback error releases both player and recorder, then reports error code 1; a failed
        // record() reports 0.
        stopAll();
        notifyError(1);
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAll();
    }

    private void setState(int state) {
        // Repeated states are dropped, so listeners see only transitions such as 1 to 0.
        if (state == this.state)
            return;
        this.state = state;
        notifyStateChanged(this.state);
    }

    private void notifyStateChanged(int state) {
        if (listener != null)
            listener.onStateChanged(state);
    }

    private void notifyError(int error) {
        if (listener != null)
            listener.onError(error);
    }


    public interface OnStateChangedListener {
        public void onStateChanged(int state);

        public void onError(int error);
    }

}
