/*
 * Shows a bottom-anchored, full-width dialog holding an AudioRecordLayout and relays that layout's
 * press, release and finish callbacks to the AudioListener given at construction. onCreate builds
 * the window, then wires the layout to the shared AudioRecorder instance and to this dialog as its
 * listener. As a result, every recording event passes through here before it reaches the caller.
 */
package com.dalrinor.core.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.utils.audio.AudioRecorder;
import com.dalrinor.im2.view.AudioRecordLayout;

/**
 * @类说明：录音diaog
 */
public class AudioDialog extends Dialog implements AudioRecordLayout.AudioRecordListener {

    private BasicActivity context ;

    public interface AudioListener {
        public void onHandOn();

        public void onHandUp();

        public void onAudioFinish(AudioDialog sz_DialogFragment, float mRecorderSeconds, String mRecorderPath);
    }

    private AudioListener audioListener;

    public AudioDialog(BasicActivity context,  AudioListener audioListener) {
        super(context, R.style.dialog_anim);
        this.context = context;
        this.audioListener = audioListener;
    }


    @Override
    public void onAudioFinish(float mRecorderSeconds, String mRecorderPath) {
        // Adds this dialog as the first argument, so the receiver gets both the recording result
        // and the dialog that produced it.
        audioListener.onAudioFinish(this,mRecorderSeconds,mRecorderPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_audiodialog);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.dialog_anim;
        getWindow().setAttributes(wl);

        // The layout gets its context and is initialised before the recorder and the listener are
        // attached.
        AudioRecordLayout rlAudioRecord = (AudioRecordLayout) findViewById(R.id.rl_audio_record);
        rlAudioRecord.setContext(context);
        rlAudioRecord.initLayout();
        rlAudioRecord.setAudioManager(AudioRecorder.getInstance());
        rlAudioRecord.setAudioRecordListener(this);

    }

    @Override
    public void onHandOn() {
        audioListener.onHandOn();
    }

    @Override
    public void onHandUp() {
        audioListener.onHandUp();
    }
}
