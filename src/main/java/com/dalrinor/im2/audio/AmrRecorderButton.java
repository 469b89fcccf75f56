/*
 * A hold-to-talk button that records an AMR voice clip through the shared AudioManager and drives
 * an overlay of views handed in by setView. A long press checks the microphone permission and
 * starts the recorder; prepared() posts to mHandler, which shows the overlay, starts the
 * Chronometer and sets isRecording once the output file is non-empty. Each chronometer tick stores
 * whole seconds in mTime and runs audioCountDown, which shows a countdown from 50 s and ends the
 * take at 60 s. Dragging outside the button switches between recording and cancel states. Lifting
 * the finger discards clips shorter than a second, hands finished clips to the listeners, or
 * deletes the file if the finger was in the cancel zone. setView must run before any touch reaches
 * the button, because every state change writes to those views.
 */
package com.dalrinor.im2.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.dalrinor.im2.utils.tools.PermissionUtils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;

public class AmrRecorderButton extends Button implements AudioStateListener{

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECODING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    private int mCurrentState = STATE_NORMAL;
    /**
     * Set only after the permission check passes, and cleared by reset(), so a tap with no long
     * press falls into the early return on ACTION_UP.
     */
    private boolean mReady;//是否触发onLongClick

    private int mHasLast = 0;
    /**
     * Measured in view pixels and applied only above and below the button; sideways, any point
     * past either edge counts as cancelling.
     */
    private static final int DISTANCE_Y_CANCEL = 50;//移动距离超过50放弃录制

    private AudioManager mAudioManager;
    private View view;

    private boolean isRecording = false;
    /**
     * Whole seconds since the chronometer base, written by the tick listener; it stays 0 until the
     * first tick.
     */
    private float mTime = 0;//按下去的时间，相对时间

    private FrameLayout flAudio;
    private LinearLayout ivAudioRecord;
    private ImageView ivAudioFailed;
    private ImageView ivAudioCancel;

    private TextView tvLabel,tvCount;
    private Context ctx;
    private Chronometer voiceTime;

    public AmrRecorderButton(Context context) {
        super(context);
    }

    public AmrRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // The manager is a process-wide singleton with a single listener slot, so the most
        // recently constructed button is the one that receives prepared() and error().
        mAudioManager = AudioManager.getInstance();
        mAudioManager.setAudioStateListener(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Returns false, so the long press is not reported as handled.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PermissionUtils.isAudioForbidden(ctx)){
                    ToastView.toast(ctx, "录音权限已禁止,请在设置页面中开启录音权限");
                }else {
                    mReady = true;
                    mAudioManager.prepareAudio();
                }
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void setAudioFinishRecoderListener(AudioFinishRecorderListener _mListener) {
        this.mListener = _mListener;
    }


    public void addAudioRecordListener(AudioRecordFinishListener _audioRecordListener){
        this.audioRecordListener = _audioRecordListener;
    }

    @SuppressWarnings("deprecation")
    private AudioFinishRecorderListener mListener;
    private AudioRecordFinishListener audioRecordListener;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();
        String audioPath ;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Only the label changes here; the overlay appears later, once prepared() has set
                // isRecording.
                changeState(STATE_RECODING);
                break;
            case MotionEvent.ACTION_MOVE:
                if(isRecording){
                    if(wantToCancel(x,y)){
                        changeState(STATE_WANT_TO_CANCEL);
                    }else{
                        changeState(STATE_RECODING);
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                // No long press fired, so no recording exists; reset and let Button handle the
                // release as a normal click.
                if(!mReady){
                    reset();
                    return super.onTouchEvent(event);
                }
                // mTime is floored to whole seconds, so releasing after 0.8 s leaves it at 0 and
                // the clip is discarded; isRecording is false when the recorder failed or wrote an
                // empty file.
                if(!isRecording || mTime <1.0f){//如果持续时间太短
                    audioPath = mAudioManager.getCurrentFilePath();
                    if (audioPath != null){
                        flAudio.setVisibility(VISIBLE);
                        tvLabel.setVisibility(VISIBLE);
                        tvLabel.setText(R.string.time_too_short);
                        ivAudioRecord.setVisibility(GONE);
                        ivAudioCancel.setVisibility(GONE);
                        ivAudioFailed.setVisibility(VISIBLE);
                        // The handler hides the overlay 500 ms after it gets this message, so the
                        // failure view stays up for about 550 ms.
                        mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 50);
                        removeTimeTooShortAudioMsg(audioPath);//文件时间过短处理
                        mAudioManager.cancel();
                    }
                    reset();
                }else if(mCurrentState ==STATE_RECODING){//正常状态，正常录制与结束
                    mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);//录制结束
                    mAudioManager.release();
                    if (audioRecordListener != null){
                        // The listener gets whole seconds and the path after release(). release()
                        // keeps the path; only cancel() clears it.
                        audioRecordListener.onAudioFinish(mTime,mAudioManager.getCurrentFilePath());
                    }
                    if (mListener != null){
                        // The whole-second count becomes milliseconds, e.g. 7 becomes 7000.
                        UpLoadAudio((int)(mTime*1000),mAudioManager.getCurrentFilePath());
                    }
                    reset();
                }else if(mCurrentState == STATE_WANT_TO_CANCEL){
                    audioPath = mAudioManager.getCurrentFilePath();
                    removeTimeTooShortAudioMsg(audioPath);
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS,50);
                    reset();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away, for example by a parent view, so any file is deleted
                // and the failure overlay is shown; reset() runs only when a path existed.
                audioPath = mAudioManager.getCurrentFilePath();
                if (audioPath != null){
                    mAudioManager.cancel();
                    flAudio.setVisibility(VISIBLE);
                    tvLabel.setVisibility(VISIBLE);
                    tvLabel.setText(R.string.time_too_short);
                    ivAudioRecord.setVisibility(GONE);
                    ivAudioCancel.setVisibility(GONE);
                    ivAudioFailed.setVisibility(VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 500);
                    removeTimeTooShortAudioMsg(audioPath);//文件时间过短处理
                    reset();
                }
                break;
            default:
                break;
        }
        // Passing every event on to Button keeps its press and long-press detection working;
        // without this onLongClick would never fire.
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing when the state is unchanged, so a stream of MOVE events does not redo view
     * work; the recording overlay is shown only once isRecording is true.
     */
    private void changeState(int state){
        if(mCurrentState != state){
            mCurrentState = state;
            switch (mCurrentState){
                case STATE_NORMAL:
                    setText("按住 说话");
                    this.setTextSize(14);
                    break;
                case STATE_RECODING:
                    setText("松开 结束");
                    this.setTextSize(14);
                    if(isRecording){
                        showRecordView();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setText("按住 说话");
                    this.setTextSize(14);
                    ivAudioRecord.setVisibility(GONE);
                    ivAudioCancel.setVisibility(VISIBLE);
                    ivAudioFailed.setVisibility(GONE);
                    tvLabel.setVisibility(VISIBLE);
                    tvLabel.setText(R.string.scroll_to_cancel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Coordinates are relative to the button, e.g. with a height of 120, y = -60 or y = 171
     * cancels, while y = -40 does not.
     */
    private boolean wantToCancel(int x,int y){
        return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
    }

    /**
     * Every end path calls this; it rebases the chronometer so the next take starts at zero and
     * clears mReady so a later lift does nothing.
     */
    private void reset(){
        voiceTime.stop();
        voiceTime.setBase(SystemClock.elapsedRealtime());
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    @Override
    public void prepared()
    {
        // prepareAudio() calls this on the thread that started the long press; posting defers the
        // overlay work to a later pass of the handler's looper.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public void error() {
        ToastView.toast(ctx, "请开启录音权限");
    }

    private static final int MSG_AUDIO_PREPARED = 0x110;
    /**
     * A message with this code must carry a Float in obj.
     */
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private AnimationDrawable drawable = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){

            switch (msg.what){
                case MSG_AUDIO_PREPARED://录音器已启动，开始计时
                    if (tvCount != null){
                        tvCount.setVisibility(GONE);
                    }
                    if (mAudioManager.getCurrentFilePath() != null){
                        // 文件为空说明没有录音权限
                        if (new File(mAudioManager.getCurrentFilePath()).length() > 0){
                            showRecordView();
                            // The only place isRecording becomes true, which gates MOVE handling
                            // and lets ACTION_UP keep the clip.
                            isRecording = true;
                            voiceTime.setBase(SystemClock.elapsedRealtime());
                            voiceTime.start();
                            voiceTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                                @Override
                                public void onChronometerTick(Chronometer chronometer) {
                                    long time = SystemClock.elapsedRealtime();
                                    // Both operands are long, so the quotient is floored, e.g.
                                    // 2,750 ms gives 2.
                                    mTime = (time - chronometer.getBase()) / 1000;
                                    audioCountDown(mTime);
                                }
                            });
                        }else {
                            ToastView.toast(ctx, "请开启录音权限");
                        }
                    }
                    break;
                case MSG_VOICE_CHANGED:
                    if (isRecording){
                        float receiverTime = (float) msg.obj;
                        voiceTime.setText(String.valueOf((int)receiverTime));
                        audioCountDown(receiverTime);
                    }

                    break;
                case MSG_DIALOG_DIMISS:
                    // The overlay is hidden 500 ms after the message is handled.
                    flAudio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flAudio.setVisibility(GONE);
                        }
                    },500);
                    break;
                default:
                    break;
            }
        }
    };

    private void showRecordView(){
        flAudio.setVisibility(VISIBLE);
        ivAudioRecord.setVisibility(VISIBLE);
        if (drawable == null){
            // The layout's background must be an AnimationDrawable, or this cast throws; it is
            // cached after the first lookup.
            drawable = (AnimationDrawable) ivAudioRecord.getBackground();
        }
        drawable.start();
        ivAudioCancel.setVisibility(GONE);
        ivAudioFailed.setVisibility(GONE);
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText("手指上滑,\t取消发送");
    }

    @SuppressLint("SetTextI18n")
    private void audioCountDown(float mTime){
        int countTime = (int) mTime;
        if (countTime > 49 && countTime < 60){
            if (countTime == 50 ){
                Vibrate(ctx, 100);
            }
            ivAudioRecord.setVisibility(GONE);
            if (tvCount != null){
                tvCount.setVisibility(VISIBLE);
                tvCount.setText(String.valueOf(60 - countTime));
            }
        }
        // mTime is whole seconds and ticks come about once a second; the first tick at or past 60
        // in the recording state ends the take.
        if (countTime >= 60 && mCurrentState == STATE_RECODING){
            // Finishing here and then calling reset() clears mReady, so when the finger later
            // lifts, ACTION_UP takes the early return and nothing is finished twice.
            changeState(STATE_NORMAL);
            if (tvCount != null){
                tvCount.setVisibility(GONE);
            }
            mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);//60s录制结束
            mAudioManager.release();
            if (audioRecordListener != null){
                audioRecordListener.onAudioFinish(mTime,mAudioManager.getCurrentFilePath());
            }
            reset();
        }
    }

    /**
     * This form leaves tvCount unset, so with it the countdown text is skipped by the null checks.
     */
    public void setView(FrameLayout view,LinearLayout ivAudioRecord,ImageView ivAudioFailed,
                        ImageView ivAudioCancel ,TextView tvLabel,
                        Chronometer voiceTime){
        this.flAudio = view;
        this.ivAudioRecord = ivAudioRecord;
        this.ivAudioFailed = ivAudioFailed;
        this.ivAudioCancel = ivAudioCancel;
        this.tvLabel = tvLabel;
        this.voiceTime = voiceTime;
    }

    public void setView(FrameLayout view, LinearLayout ivAudioRecord, ImageView ivAudioFailed,
                        ImageView ivAudioCancel, TextView tvLabel,
                        Chronometer voiceTime,TextView tvCount){
        this.flAudio = view;
        this.ivAudioRecord = ivAudioRecord;
        this.ivAudioFailed = ivAudioFailed;
        this.ivAudioCancel = ivAudioCancel;
        this.tvLabel = tvLabel;
        this.voiceTime = voiceTime;
        this.tvCount = tvCount;
    }

    public interface AudioFinishRecorderListener {
        void onRecordFinished(String length, int index, String path);
    }

    public interface AudioRecordFinishListener{
        /**
         * time is in whole seconds; path is the file kept by release().
         */
        void onAudioFinish(float time,String path);
    }

    private void UpLoadAudio(final int mTime,String path){
    }
    /**
     * Only logs the path; the file is deleted by AudioManager.cancel().
     */
    private void removeTimeTooShortAudioMsg(String path){
        log.w("mAudioManager.getCurrentFilePath() 2 ==>  " + path);
    }
    /**
     * Uses the system vibrator service, which needs the VIBRATE permission.
     */
    private void Vibrate(Context context, long milliseconds) {
        //声明震动对象Vibrator
        Vibrator vib = (Vibrator) context.getSystemService(Context
                .VIBRATOR_SERVICE);
        //定义震动单位为毫秒
        vib.vibrate(milliseconds);
    }
}
