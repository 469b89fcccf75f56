/*
 * Hold-to-talk recording panel: a long press inside the record button starts the AudioRecorder,
 * and the recorder's prepared() callback switches the panel into recording. While the finger
 * moves, the panel draws a curve to the audition button and grows that button as the finger comes
 * nearer. On release it either discards the recording (not long-pressed, under one second, or
 * released over the audition button) or stops the recorder and reports the file to the
 * AudioRecordListener. setContext and setAudioManager must be called before the first long press,
 * and initLayout after inflation. The touch point, status and longPressed are shared between the
 * touch, long-click and recorder callbacks.
 */
package com.dalrinor.im2.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.utils.audio.AudioRecorder;
import com.dalrinor.im2.utils.audio.AudioStateListener;

public class AudioRecordLayout extends RelativeLayout implements AudioStateListener {
    private BasicActivity activity;

    private TextView hintView;

    private FluctuateView fluctuateView1;

    private FluctuateView fluctuateView2;

    ImageView recordButton;

    /**
     * Makes startRecord compute the curve endpoints and baseDistance only for the first recording;
     * later recordings reuse them.
     */
    private boolean firstTime = true;

    /**
     * Set by the long-click listener when recording was requested with permission and cleared by
     * cancelRecord; prepared() discards the recorder when it is false, and ACTION_UP treats false
     * as a plain tap.
     */
    private boolean longPressed;

    TextView timeView;

    private boolean drawing;

    private float touchX, touchY;

    private float startX, startY;

    private float endX, endY;

    AuditionButton auditionButton;

    /**
     * Distance from the first recording's touch point to the audition button's center; ACTION_MOVE
     * divides the current distance by it, so the button gets 1 at the starting distance and
     * smaller values closer in.
     */
    private double baseDistance;

    int recordWidth;

    int recordHeight;

    int buttonWidth;

    int buttonHeight;

    /**
     * Release compares it with 1 before sending; resetRecord puts it back to 0.
     */
    float recordSeconds;

    private Paint paint = new Paint();

    private Path path = new Path();

    RecordStatus status = RecordStatus.PREPARE_RECOIRD;

    private AudioRecordLayout.AudioRecordListener listener;

    private AudioRecorder audioManager;

    /**
     * Message 0 is posted one second after recording starts and removed by resetRecord, so a
     * cancelled recording leaves no pending tick.
     */
    Handler handler = new RecordTimerHandler(this);

    public AudioRecordLayout(Context context) {
        super(context);
    }

    public AudioRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from prepared() and only proceeds while the last touch point is still inside the record
     * button, so dragging off the button before the recorder is ready leaves the panel idle.
     */
    private void startRecord() {
        if (isPointInRecordButton()) {
            setDrawing(true);
            recordButton.setSelected(true);
            status = RecordStatus.STARTE_RECORD;
            updateViews();
            timeView.setText("00:00");
            handler.sendEmptyMessageDelayed(0, 1000);
            if (listener != null) {
                listener.onHandOn();
            }
            // Coordinates are taken here rather than at layout time, so the size fields and child
            // positions must be final by the first recording.
            if (firstTime) {
                computeCoordinates();
                baseDistance = distance(touchX, touchY, endX, endY);
                firstTime = false;
            }
        }

    }

    /**
     * Clearing longPressed makes a late prepared() cancel the recorder instead of restarting the
     * panel; leaving STARTE_RECORD makes updateViews show the idle hint.
     */
    private void cancelRecord() {
        longPressed = false;
        status = RecordStatus.CANCLE_RECORD;
        resetRecord();
        updateViews();

    }

    @Override
    public void error() {
        app.log.AppLog.e(" 语音准备异常 ... > ");
    }


    public void showRecordViews() {
        this.timeView.setVisibility(View.VISIBLE);
        fluctuateView1.setVisibility(View.VISIBLE);
        fluctuateView2.setVisibility(View.VISIBLE);
    }

    /**
     * STARTE_RECORD shows the timer, waves and audition button; any other status restores the hint
     * and, through setDistance(1), shrinks the audition button back to its base radius.
     */
    public void updateViews() {
        if (status == RecordStatus.STARTE_RECORD) {
            auditionButton.setVisibility(View.VISIBLE);
            showRecordViews();
            fluctuateView1.startAnimation();
            fluctuateView2.startAnimation();
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("按住说话");
            auditionButton.setDistance(1);
            auditionButton.setVisibility(View.GONE);
            fluctuateView1.stopAnimation();
            fluctuateView2.stopAnimation();
            hideRecordViews();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints white over the layout, then a quadratic curve between the two button centers
        // whose control point is the midpoint moved 25 right and 50 down, e.g. centers (100,400)
        // and (300,200) give control (225,350).
        if (drawing) {
            paint.setColor(getResources().getColor(R.color.audio_connect));
            paint.setStrokeWidth(2);
            canvas.drawColor(Color.WHITE);

            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            path.reset();

            path.moveTo(startX, startY);
            path.quadTo((startX + endX) / 2 + 25, (startY + endY) / 2 + 50, endX, endY);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the second child by index, so the layout must put the AuditionButton at position 1
        // or this cast fails.
        auditionButton = (AuditionButton) getChildAt(1);
        hintView = (TextView) findViewById(R.id.tv_hint);

        recordButton = (ImageView) findViewById(R.id.imgbtn_record);

        fluctuateView1 = (FluctuateView) findViewById(R.id.fluctuate_view1);

        fluctuateView2 = (FluctuateView) findViewById(R.id.fluctuate_view2);

        timeView = (TextView) findViewById(R.id.tv_time);

        // Fires through View's long-press detection, which relies on the super.onTouchEvent calls
        // below; recording starts only when RECORD_AUDIO is already granted, stopping first to end
        // any earlier session, while the permission check runs either way.
        setOnLongClickListener(v -> {
            if (isPointInRecordButton()) {
                if (activity.hasPermissions(Manifest.permission.RECORD_AUDIO)) {
                    longPressed = true;
                    audioManager.stop();
                    audioManager.start();
                }
                activity.checkHasSelfPermissions(new SilentPermissionResult(this), PermissionEnum.RECORD_AUDIO.permission());
            }
            return false;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                auditionButton.setSelected(false);
                if (isPointInRecordButton()) {
                    recordButton.setSelected(true);
                    hintView.setText("准备中...");
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Before the long press fires, MOVE events only update the touch point; afterwards
                // they keep the curve visible.
                if (longPressed) {
                    setDrawing(true);
                }
                if (status == RecordStatus.STARTE_RECORD) {
                    if (isTouchingAudition()) {
                        hintView.setVisibility(VISIBLE);
                        hideRecordViews();
                        hintView.setText("松开取消发送");
                    } else {
                        hintView.setVisibility(GONE);
                        showRecordViews();
                        timeView.setText(formatTime((long) recordSeconds));
                    }
                    // Example: with baseDistance 200 and the finger 80 pixels from the audition
                    // center, setDistance gets 0.4 and the button grows; at 250 pixels it gets
                    // 1.25 and stays at base size.
                    double distance = distance(touchX, touchY, endX, endY);
                    auditionButton.setDistance(distance / baseDistance);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                setDrawing(false);
                recordButton.setSelected(false);
                auditionButton.setSelected(false);
                if (listener != null && isPointInRecordButton()) {
                    listener.onHandUp();
                }
                // A release before the long press fired counts as a tap: the panel resets and the
                // recorder is not touched here.
                if (!longPressed) {
                    app.log.AppLog.d("不是长按      : ");
                    cancelRecord();
                    return super.onTouchEvent(event);
                }
                if (status == RecordStatus.STARTE_RECORD) {
                    // Recordings under one unit are dropped, but the recorder is cancelled only
                    // when it has a file path.
                    if (recordSeconds < 1) {
                        app.log.AppLog.d("录音时间太短      : ");
                        if (audioManager.getFilePath() != null) {
                            audioManager.cancel();
                        }
                    } else {
                        // Releasing over the audition button discards the recording; elsewhere the
                        // recorder is stopped before its path is read and handed to the listener.
                        if (isTouchingAudition()) {
                            app.log.AppLog.d(" 希望录音取消      : ");
                            audioManager.cancel();
                        } else {
                            app.log.AppLog.d(" 正常录音结束      : " + recordSeconds * 1000 + "\n" + audioManager.getFilePath());
                            audioManager.stop();
                            if (listener != null)
                                listener.onAudioFinish(recordSeconds / 1000, audioManager.getFilePath());
                            //语音长度，文件路径
                        }
                    }
                }
                // Every long-press release ends here, returning the panel to idle whichever branch
                // ran above.
                cancelRecord();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recorder callback after start(); if the finger was lifted in the meantime, longPressed is
     * already false and the recording is cancelled instead of shown.
     */
    @Override
    public void prepared() {
        app.log.AppLog.e(" 语音准备完毕 ... > ");
        if (!longPressed) {
            audioManager.cancel();
            return;
        }
        startRecord();

    }

    /**
     * Registers this layout as the recorder's state listener so prepared() and error() arrive
     * here.
     */
    public void setAudioManager(AudioRecorder audioManager) {
        this.audioManager = audioManager;
        this.audioManager.setStateListener(this);
    }

    public void setAudioRecordListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    public void setContext(BasicActivity context) {
        this.activity = context;
    }


    /**
     * Call after inflation: it attaches global layout listeners to both buttons and posts the
     * audition button's width task.
     */
    public void initLayout() {
        auditionButton.getViewTreeObserver().addOnGlobalLayoutListener(new RecordViewSizeListener(this));
        recordButton.getViewTreeObserver().addOnGlobalLayoutListener(new TipViewSizeListener(this));
        auditionButton.setWidth();
    }


    /**
     * Drops the pending timer message and zeroes the elapsed count; cancelRecord calls it on every
     * release.
     */
    public void resetRecord() {
        handler.removeMessages(0);
        hintView.setText("00:00");
        recordSeconds = 0;
    }

    public void hideRecordViews() {
        this.timeView.setVisibility(GONE);
        fluctuateView1.setVisibility(GONE);
        fluctuateView2.setVisibility(GONE);
    }

    /**
     * Each center is the view's position in this layout plus half its size. The four size fields
     * are not assigned in this class and must hold real values before the first recording. Integer
     * halves round down, e.g. a buttonWidth of 81 adds 40.
     */
    public void computeCoordinates() {
        endX = auditionButton.getX() + buttonWidth / 2;
        endY = auditionButton.getY() + buttonHeight / 2;
        startX = recordButton.getX() + recordWidth / 2;
        startY = recordButton.getY() + recordHeight / 2;
    }

    public interface AudioRecordListener {
        void onAudioFinish(float time, String pathUrl);

        void onHandOn();

        void onHandUp();
    }


    //判断当前屏幕触摸点是否在视图上
    public boolean isPointInRecordButton() {
        // getX and getY are relative to this layout, like the touch point; the comparisons are
        // strict, so a touch exactly on an edge counts as outside.
        if (
                recordButton.getX() < touchX && recordButton.getX() + recordButton.getWidth() > touchX
                        && recordButton.getY() < touchY && recordButton.getY() + recordButton.getHeight() > touchY
                ) {
            return true;
        }
        return false;
    }

    public double distance(float x1, float y1, float x2, float y2) {
        float i = x1 - x2;
        float j = y1 - y2;
        return Math.sqrt(i * i + j * j);
    }

    /**
     * Same bounds test as isPointInRecordButton, but it also sets the audition button's selected
     * look, so each call updates its fill.
     */
    public boolean isTouchingAudition() {
        if (auditionButton.getX() < touchX && auditionButton.getX() + auditionButton.getWidth() > touchX
                && auditionButton.getY() < touchY && auditionButton.getY() + auditionButton.getHeight() > touchY) {
            auditionButton.setSelected(true);
            return true;
        } else {
            auditionButton.setSelected(false);
        }
        return false;
    }

    public enum RecordStatus {
        PREPARE_RECOIRD, STARTE_RECORD, CANCLE_RECORD
    }

    /**
     * Treats time as milliseconds; the cast comes before the division, so 60999.9 becomes 60999
     * and then 60. It acts only when the whole seconds equal exactly 60 during recording: it stops
     * the recorder, reports 60 with the file path and resets the panel.
     */
    @SuppressLint("SetTextI18n")
    void checkMaxDuration(float time) {
        int countTime = (int) time / 1000;
        app.log.AppLog.e(" countTime ==> " + countTime);

        if (countTime == 60) {
            if (status == RecordStatus.STARTE_RECORD) {
                audioManager.stop();
                if (listener != null) {
                    listener.onAudioFinish(countTime, audioManager.getFilePath());
                }
                cancelRecord();
            }
        }
    }

    private void setDrawing(boolean drawing) {
        this.drawing = drawing;
        this.invalidate();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and pads each by prefixing 0 and keeping
     * the last two characters (5 gives 05, 12 gives 12); only minutes and seconds are returned,
     * e.g. 75000 gives 01:15, and anything from 100 hours up gives 00:00:00.
     */
    public String formatTime(long time) {
        if (time >= 100 * 60 * 60 * 1000) {
            return "00:00:00";
        }
        long hours = time / 3600000;
        String hoursStr = "0" + hours;
        hoursStr = hoursStr.substring(hoursStr.length() - 2, hoursStr.length());
        time = time - hours * 3600000;
        long minutes = time / 60000;
        String minutesStr = "0" + minutes;
        minutesStr = minutesStr.substring(minutesStr.length() - 2, minutesStr.length());
        time = time - minutes * 60000;
        long seconds = time / 1000;
        String secondsStr = "0" + seconds;
        secondsStr = secondsStr.substring(secondsStr.length() - 2, secondsStr.length());
        return minutesStr + ":" + secondsStr;
    }
}
