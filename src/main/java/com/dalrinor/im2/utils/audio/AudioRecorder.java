/*
 * Process-wide AMR-NB recorder that holds a single MediaRecorder and the path of the file being
 * written. start() creates a new output path, records from the microphone and reports to the one
 * registered AudioStateListener, calling prepared() on success or error() if any step throws.
 * stop() finalizes and releases the recorder but keeps the path so the caller can still read it.
 * cancel() stops and then deletes the file and clears the path.
 */
package com.dalrinor.im2.utils.audio;

import android.media.MediaRecorder;

import com.dalrinor.im2.utils.tools.ChatFileUtils;

import java.io.File;

import app.log.LogUtil2;

public class AudioRecorder {

    private static AudioRecorder instance;
    private String filePath;
    private AudioStateListener stateListener;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private AudioRecorder() { }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    public void setStateListener(AudioStateListener audioStateListener) {
        this.stateListener = audioStateListener;
    }

    public String getFilePath() {
        return filePath;
    }

    public void start() {
        try {
            String fileName= ChatFileUtils.createAudioFilePath();
            File dir = new File(fileName);
            filePath = dir.getAbsolutePath();
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.setOutputFile(filePath);
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            this.mediaRecorder.prepare();
            this.mediaRecorder.start();
            this.recording = true;
            if (stateListener != null) {
                stateListener.prepared();
            }
        } catch (Exception e) {
            if (stateListener != null) {
                stateListener.error();
            }
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // When no recorder is active nothing happens, so a second stop() or cancel() finds
            // nothing to stop.
            if (mediaRecorder != null){
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    // MediaRecorder.stop() throws a RuntimeException when no valid audio was
                    // captured, as after a very short press. It is caught so that reset and
                    // release still run.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the path null, which AmrRecorderButton reads as nothing recorded.
     */
    public void cancel() {
        stop();
        if (this.filePath != null) {
            LogUtil2.logWarning("删除文件     :" +filePath);
            File file = new File(this.filePath);
            file.delete();
            this.filePath = null;
        }
    }
}
