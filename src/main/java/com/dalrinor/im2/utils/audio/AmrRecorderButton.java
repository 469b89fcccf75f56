/*
 * Hold-to-talk button that drives the shared AudioRecorder and a set of overlay views passed in
 * through setView. A long press asks the hosting BasicActivity for the record permission. When it
 * is granted, the recorder starts and calls prepared(), and RecorderHandler then shows the
 * recording overlay and starts the chronometer whose ticks feed onRecordTick. onTouchEvent moves
 * the state between 1 (idle), 2 (recording) and 3 (release to cancel) as the finger leaves or
 * re-enters the button. On release it either stops and reports the file or cancels and deletes it.
 * setView must be called before the first touch ends, because resetRecording and the state code
 * use those views without null checks.
 */
package com.dalrinor.im2.utils.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;

import app.log.LogUtil2;

public class AmrRecorderButton extends Button implements AudioStateListener {

    /**
     * The values match STATE_NORMAL, STATE_RECORDING and STATE_WANT_TO_CANCEL declared below;
     * change it only through setRecordState so the button text stays in step.
     */
    private int state = 1;// 1：准备录音状态 2：请松开结束 3：取消录音状态
    private int flag = 0;
    /**
     * Set true by RecordPermissionResult and cleared by every resetRecording, so each press must
     * pass the permission check again before a release is handled as a recording.
     */
    boolean permissionGranted;
    /**
     * Set true by RecorderHandler only after the recorded file is found to hold data, not when the
     * recorder starts; until then ACTION_MOVE ignores the finger.
     */
    boolean isRecording = false;// 是否开始录音
    /**
     * Whole seconds since the chronometer base, written by ChronometerTickListener with integer
     * division, so 1.9 s reads as 1.
     */
    float recordSeconds = 0;
    /**
     * Overlay views supplied through setView; this class only toggles their visibility and text.
     */
    FrameLayout container;
    LinearLayout animationLayout;
    private ImageView normalIcon;
    private ImageView cancelIcon;
    private TextView hintText;
    Chronometer timer;
    TextView countdownText;

    /**
     * Read lazily from animationLayout's background the first time the recording overlay shows;
     * that background must be an AnimationDrawable or the cast throws.
     */
    private AnimationDrawable waveAnimation = null;
    private AudioFinishRecorderListener recorderFinishListener;
    /**
     * Receives the length in seconds and the file path whenever a recording ends normally, either
     * by release or by the 60 second limit.
     */
    private AudioRecordFinishListener audioFinishListener;
    /**
     * RecordLongClickListener casts this to BasicActivity. Only the two-argument constructor sets
     * it.
     */
    Context context;
    AudioRecorder recorder;

    public AmrRecorderButton(Context context) {
        super(context);
    }

    /**
     * Registers this button as the state listener of the process-wide recorder, so the most
     * recently built button receives the prepared() and error() callbacks.
     */
    public AmrRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        recorder = AudioRecorder.getInstance();
        recorder.setStateListener(this);
        setOnLongClickListener(new RecordLongClickListener(this));
    }

    /**
     * Called from AudioRecorder.start() after recording begins; sending the message moves the UI
     * work onto the handler's looper.
     */
    @Override
    public void prepared() {
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    /**
     * Called when AudioRecorder.start() throws; shows a toast asking the user to enable the record
     * permission.
     */
    @Override
    public void error() {
        ToastUtils.showToast("请开启录音权限");
    }

    /**
     * One handler per button; it holds the button and handles the prepared, tick and hide
     * messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new RecorderHandler(this);

    private void notifyRecordFinished(int time, String filePath) {
    }

    public void setAudioFinishRecoderListener(AudioFinishRecorderListener recorderFinishListener) {
        this.recorderFinishListener = recorderFinishListener;
    }

    public void setAudioRecordFinishListener(AudioRecordFinishListener audioFinishListener) {
        this.audioFinishListener = audioFinishListener;
    }

    /**
     * Without countdownText, seconds 50 to 59 still hide the wave animation but show no countdown,
     * because onRecordTick skips a null countdownText.
     */
    public void setView(FrameLayout container, LinearLayout animationLayout, ImageView normalIcon, ImageView cancelIcon, TextView hintText, Chronometer timer) {
        this.container = container;
        this.animationLayout = animationLayout;
        this.normalIcon = normalIcon;
        this.cancelIcon = cancelIcon;
        this.hintText = hintText;
        this.timer = timer;
    }

    /**
     * Same as the other setView, but also wires the countdown label that shows during seconds 50
     * to 59.
     */
    public void setView(FrameLayout container, LinearLayout animationLayout, ImageView normalIcon, ImageView cancelIcon, TextView hintText, Chronometer timer, TextView countdownText) {
        this.container = container;
        this.animationLayout = animationLayout;
        this.normalIcon = normalIcon;
        this.cancelIcon = cancelIcon;
        this.hintText = hintText;
        this.timer = timer;
        this.countdownText = countdownText;
    }

    /**
     * 通过handler处理界面，因为录音是异步操作
     */

    static final int MSG_AUDIO_PREPARED = 0x110;
    /**
     * The handler expects a Float in msg.obj for this message.
     */
    static final int MSG_TIME_TICK = 0x111;
    /**
     * Hiding is delayed: the handler posts HideViewRunnable 500 ms later, on top of any delay used
     * when sending.
     */
    static final int MSG_HIDE_DIALOG = 0x112;

    /**
     * Works in whole seconds. From 50 to 59 the layout shows 60 - seconds, so 55 shows "5". It
     * vibrates for 100 ms only on the tick that reads 50. At 60 or later it stops only while the state is
     * STATE_RECORDING.
     */
    void onRecordTick(float recordTime) {
        // Truncates, so 52.7 becomes 52 and the label shows 8.
        int seconds = (int) recordTime;
        if (seconds > 49 && seconds < 60) {
            if (seconds == 50) {
                vibrate2(context, 100);
            }
            animationLayout.setVisibility(View.GONE);
            if (countdownText != null) {
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(String.valueOf(60 - seconds));
            }
        } else if (seconds >= 60 && state == 2) {
            setRecordState(1);
            if (countdownText != null) {
                countdownText.setVisibility(GONE);
            }
            handler.sendEmptyMessage(MSG_HIDE_DIALOG);
            recorder.stop();
            if (audioFinishListener != null) {
                audioFinishListener.onAudioFinish(recordTime,
                        recorder.getFilePath());
            }
            // This clears permissionGranted and stops the timer, so the later ACTION_UP takes the
            // no-permission branch and the file is not reported twice.
            resetRecording();
        }
    }

    /**
     * stop record when user releases the button, if cancelled or too short then delete
     * tmp file, else simply stop record.
     *
     * @param event MotionEvent
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        // Coordinates are relative to the button, so values outside 0..width or 0..height mean the
        // finger has left it.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {

            case MotionEvent.ACTION_UP:
                //没有录音权限
                if (!permissionGranted) {
                    // No permission was granted for this press, or the recording already ended at
                    // 60 s, so only the button is reset.
                    resetRecording();
                    return super.onTouchEvent(event);
                }
                // Because recordSeconds is whole seconds, any release before the first full second
                // lands here, as does a release before the prepared message has set isRecording.
                if (!isRecording || recordSeconds < 1.0F) {
                    // A file path means the recorder was started, so the too-short hint is shown
                    // and cancel() deletes the file.
                    if (recorder.getFilePath() != null) {
                        container.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText(R.string.time_too_short);
                        animationLayout.setVisibility(View.GONE);
                        cancelIcon.setVisibility(View.GONE);
                        normalIcon.setVisibility(View.VISIBLE);

                        // The handler waits a further 500 ms before hiding, so the hint stays up
                        // for about 550 ms.
                        handler.sendEmptyMessageDelayed(MSG_HIDE_DIALOG, 50);
                        logFilePath(recorder.getFilePath());
                        recorder.cancel();
                    }
                    resetRecording();
                } else if (state == STATE_RECORDING) {
                    handler.sendEmptyMessage(MSG_HIDE_DIALOG);
                    recorder.stop();
                    if (audioFinishListener != null) {
                        audioFinishListener.onAudioFinish(recordSeconds, recorder.getFilePath());
                    }
                    if (recorderFinishListener != null) {
                        // Converts to milliseconds, so 3 seconds gives 3000.
                        notifyRecordFinished((int) (recordSeconds * 1000),
                                recorder.getFilePath());
                    }
                    resetRecording();
                } else if (state == STATE_WANT_TO_CANCEL) {
                    logFilePath(recorder.getFilePath());
                    recorder.cancel();
                    handler.sendEmptyMessageDelayed(MSG_HIDE_DIALOG, 50);
                    resetRecording();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves before the prepared message arrives are ignored, so the state stays 2.
                if (isRecording) {
                    if (isCancelArea(x, y)) {
                        setRecordState(3);
                    } else {
                        setRecordState(2);
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Only the button text changes here. The overlay appears later, when the prepared
                // message arrives and isRecording becomes true.
                setRecordState(2);
                break;
            // The gesture was taken from the view. Any started file is deleted, and the hint stays
            // up for about one second (500 ms send delay plus 500 ms in the handler).
            case MotionEvent.ACTION_CANCEL:
                if (recorder.getFilePath() != null) {
                    recorder.cancel();
                    container.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(R.string.time_too_short);
                    animationLayout.setVisibility(View.GONE);
                    cancelIcon.setVisibility(View.GONE);
                    normalIcon.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_DIALOG, 500);
                    logFilePath(recorder.getFilePath());
                    resetRecording();
                }
                break;
        }

        // Every path passes the event on, so Button's own handling keeps working, including the
        // long click that starts recording.
        return super.onTouchEvent(event);
    }

    /**
     * 判断手指是否移出按钮区域（取消发送）
     */
    private boolean isCancelArea(int x, int y) {
        // The cancel zone is any point left or right of the button, or more than 50 px above or
        // below it; with height 100, y = -60 cancels and y = -40 does not.
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }

    /**
     * Returns to idle. The chronometer base is reset to now so the next recording counts from 0,
     * and the permission flag is cleared for the next press.
     */
    private void resetRecording() {
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
        isRecording = false;
        setRecordState(1);
        permissionGranted = false;
        recordSeconds = 0;
    }

    /**
     * Does nothing when the state is unchanged, so repeated ACTION_MOVE events inside the same
     * area do not redo the view updates.
     */
    private void setRecordState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case STATE_RECORDING:
                    //正在录音
                    setText("松开 结束");
                    setTextSize(14.0f);
                    // Coming back from the cancel zone redraws the recording overlay, but only
                    // once recording has really started.
                    if (isRecording) {
                        showRecordingUi();
                    }
                    break;

                case STATE_WANT_TO_CANCEL:
                    //松开取消
                    setText("松开 取消");
                    setTextSize(14.0f);
                    animationLayout.setVisibility(View.GONE);
                    cancelIcon.setVisibility(View.VISIBLE);
                    normalIcon.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(R.string.scroll_to_cancel);
                    break;

                // Idle only restores the button text; the overlay is hidden separately through
                // MSG_HIDE_DIALOG.
                case STATE_NORMAL:
                    //按住说话
                    setText("按住 说话");
                    setTextSize(14.0f);
                    break;
                default:
            }
        }
    }

    /**
     * Shows the overlay with the running wave animation and the slide-up hint. It is called by the
     * handler when recording starts and by setRecordState when the finger returns from the cancel
     * zone.
     */
    final void showRecordingUi() {
        container.setVisibility(View.VISIBLE);
        animationLayout.setVisibility(View.VISIBLE);
        if (waveAnimation == null) {
            waveAnimation = (AnimationDrawable) animationLayout.getBackground();
        }
        waveAnimation.start();
        cancelIcon.setVisibility(View.GONE);
        normalIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText("手指上滑,\t取消发送");
    }

    /**
     * These numbers match the literals passed to setRecordState elsewhere in this class.
     */
    private static final int STATE_NORMAL = 1;// 准备录音状态
    private static final int STATE_RECORDING = 2;// 正在录音
    private static final int STATE_WANT_TO_CANCEL = 3;// 取消录音

    private void logFilePath(String filePath) {
        LogUtil2.logWarning("mAudioManager.getCurrentFilePath() 2 ==>  " + filePath);
    }

    /**
     * vibrate for the given milliseconds.
     */
    private void vibrate2(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * seconds holds whole seconds as a float, e.g. 12.0 for a twelve-second message.
     */
    public interface AudioRecordFinishListener {
        void onAudioFinish(float seconds, String audioPath);
    }

    public interface AudioFinishRecorderListener {
        void onRecordFinished(String filepath, int recordtime, String text);
    }



}
