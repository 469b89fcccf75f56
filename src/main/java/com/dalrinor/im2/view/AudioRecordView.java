/*
 * Hold-to-talk recording view inflated from view_audio_record: listeners on its container drive
 * the AudioRecorder from getInstance, and the recorder's prepared() callback is passed through
 * this view's handler. If the recording file already holds data, the view enters state 2 and
 * starts its Chronometer with a tick listener; otherwise it shows a toast about the record
 * permission. onTimeReached stops recording at 60 and hands the file to the
 * AudioRecordFinishListener, and reset returns the view to state 1. The touch and long-click
 * listener classes work through this view's package-visible fields.
 */
package com.dalrinor.im2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.audio.AudioRecorder;
import com.dalrinor.im2.utils.audio.AudioStateListener;

import java.io.File;

public class AudioRecordView extends RelativeLayout implements AudioStateListener, Handler.Callback {

    RelativeLayout container;

    ImageView cancelIcon;


    TextView hintText;

    Chronometer timer;

    AudioRecorder audioManager;

    Handler handler;

    /**
     * 1 idle, 2 recording, 3 release-to-cancel; change it only through setState, which also
     * switches the visible views.
     */
    int state = 0x01;

    Context context;

    AudioRecordFinishListener finishListener;

    boolean recording;

    boolean paused;

    float duration = 0;

    private final static int MSG_AUDIO_PREPARED = 0x110;

    float startX;
    float startY;
    float endX;
    float endY;

    float lastX;
    float lastY;

    private boolean drawing;
    private Paint paint = new Paint();


    private OnLongClickListener longClickListener = new RecordPermissionLongClickListener(this);

    private OnTouchListener touchListener = new AudioRecordTouchListener(this);

    private Path path = new Path();

    /**
     * Stops the timer and resets the recording state.
     */
    final void reset() {
        // Setting the base to the current elapsed time makes the chronometer read zero again;
        // setState(1) does nothing if the view is already idle.
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
        recording = false;
        setState(0x01);
        paused = false;
        duration = 0;
    }


    /**
     * check if touch the button of cancel
     */
    final boolean fitsCancel(int x, int y) {
        app.log.AppLog.e(" fit y -> " + (cancelIcon.getBottom() - cancelIcon.getTop()));
        app.log.AppLog.e(" fit x1 -> " + (cancelIcon.getLeft() - container.getRight()));
        app.log.AppLog.e(" fit x 2 -> " + (cancelIcon.getRight() - container.getRight()));
        // x is moved left by two thirds of the container width; it must then be positive and lie
        // between the cancel icon's left and right edges, both measured from the container's right
        // edge. y must be above 0 and no more than the icon's height.
        x = x - 2 * (container.getRight() - container.getLeft()) / 3;

        return 0 < y && y <= cancelIcon.getBottom() - cancelIcon.getTop()
                && 0 < x && x >= cancelIcon.getLeft() - container.getRight()
                && x <= cancelIcon.getRight() - container.getRight();
    }


    /**
     * Shows the hint or the timer for the given state (1 idle, 2 recording, 3 cancelling).
     */
    void setState(int state) {
        app.log.AppLog.e("state        : " + state);
        // Returning on an unchanged state stops repeated calls from rewriting the views; case 1
        // leaves the timer's visibility as it is.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (this.state) {
            case 0x01:
                hintText.setVisibility(VISIBLE);
                hintText.setText("按住 说话");
                hintText.setTextSize(14);
                break;
            case 0x02:
                hintText.setVisibility(GONE);
                timer.setVisibility(VISIBLE);
                break;
            case 0x03:
                timer.setVisibility(GONE);
                hintText.setVisibility(VISIBLE);
                hintText.setText("松手取消发送");
                hintText.setTextSize(14);
                break;
        }
    }

    /**
     * check the limited duration of 60
     */
    @SuppressLint("SetTextI18n")
    void onTimeReached(float time) {
        // This acts only while recording (state 2) and once the whole-number time reaches 60.
        if ((int) time >= 60 && state == 0x02) {
            setState(0x01);
            hintText.setVisibility(VISIBLE);
            timer.setVisibility(GONE);
            // The recorder is stopped before its path is read for the listener, and reset runs
            // last, after reporting, to clear duration and the timer.
            audioManager.stop();
            if (finishListener != null) {
                finishListener.onAudioFinish(time, audioManager.getFilePath());
            }
            reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        app.log.AppLog.e(" 开始画图 -->  ");

        super.onDraw(canvas);
        if (drawing) {
            paint.setColor(context.getResources().getColor(R.color.audio_connect));
            paint.setStrokeWidth(2);
            canvas.drawColor(Color.WHITE);

            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            path.reset();

            path.moveTo(startX, startY);
            // The control point is fixed 50 right and 20 down from the start, so the curve bends
            // the same way wherever the end point is.
            path.quadTo(startX + 50, startY + 20, endX, endY);
            canvas.drawPath(path, paint);
        }
    }

    void setDrawing(boolean drawing) {
        this.drawing = drawing;
        this.invalidate();
    }


    public AudioRecordView(Context context) {
        super(context);
        init(context);
        // A RelativeLayout is a ViewGroup, which skips onDraw unless this flag is cleared; without
        // it the curve would never be painted.
        setWillNotDraw(false);
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setWillNotDraw(false);
    }


    public AudioRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setWillNotDraw(false);
    }


    private void init(Context context) {
        this.context = context;
        // The recorder comes from getInstance, so its listener is set here, set again on attach
        // and cleared on detach.
        audioManager = AudioRecorder.getInstance();
        audioManager.setStateListener(this);
        handler = new Handler(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_audio_record, this, true);
        container = (RelativeLayout) view.findViewById(R.id.rl_audio);
        cancelIcon = (ImageView) view.findViewById(R.id.iv_chat_audio_cancel);
        hintText = (TextView) view.findViewById(R.id.tv_audio_rmd);
        timer = (Chronometer) view.findViewById(R.id.chat_voice_time);
        container.setOnLongClickListener(longClickListener);
        container.setOnTouchListener(touchListener);

    }

    public interface AudioRecordFinishListener {
        void onAudioFinish(float second, String filePath);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        audioManager.setStateListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        audioManager.setStateListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void prepared() {
        app.log.AppLog.e(" 录音准备完毕");
        // Posting to the handler runs the state change on the looper of the thread that built this
        // view rather than inside the recorder's callback.
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);

    }


    @Override
    public void error() {

    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_AUDIO_PREPARED:
                if (null != audioManager.getFilePath()) {
                    app.log.AppLog.d("路径不为为空     :" + audioManager.getFilePath());

                    // A non-empty file is taken as proof that recording works; an empty one brings
                    // the permission toast and leaves the state unchanged.
                    File file = new File(audioManager.getFilePath());
                    boolean fileAva = file.length() > 0;
                    if (fileAva) {
                        recording = true;
                        setState(0x02);
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();

                        // The tick listener is replaced on every successful start.
                        timer.setOnChronometerTickListener(new AudioRecordTickListener(this));
                    } else {
                        ToastUtils.showToast("请开启录音权限");
                    }
                }
                break;
        }
        return false;
    }
}
