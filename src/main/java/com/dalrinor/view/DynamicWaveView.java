/*
 * Animates three translucent sine waves by rotating one precomputed period at three speeds and
 * drawing each copy as vertical lines from its curve to the bottom. onSizeChanged sizes the arrays
 * and fills the base sine. Every onDraw rotates the copies, draws them, advances the offsets and
 * calls postInvalidate, so redraws continue while the view is drawn. A refresh runnable is posted
 * on attach and removed on detach.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.dalrinor.foundation.utils.SizeUtils;

public class DynamicWaveView extends View {
    private float[] sineWave;

    private float[] waveOne;
    private float[] waveTwo;
    private float[] waveThree;

    /**
     * Offsets are each copy's current rotation in pixels; speeds are pixels added per frame,
     * converted from 9, 7 and 5 dp.
     */
    private int offset1, offset2, offset3, speed1, speed2, speed3;
    private Paint paint;
    /**
     * Lifts every wave this many pixels above the bottom.
     */
    private int waveHeight = 120;

    private int waveWidth;
    private float angularStep;
    private int baseY;

    private static final int WAVE_COLOR = Color.parseColor("#50ffffff");

    private DrawFilter drawFilter;

    private Handler mainHandler = new WaveHandler(this, Looper.getMainLooper());

    private Runnable refreshRunnable = new WaveRefreshRunnable(this);

    public DynamicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed1 = SizeUtils.dp2px(context, 9);
        speed2 = SizeUtils.dp2px(context, 7);
        speed3 = SizeUtils.dp2px(context, 5);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(WAVE_COLOR);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void shiftWaves() {

        // Rotates the base sine left by offset1: with width 400 and offset 10, entries 10..399 go
        // to 0..389 and 0..9 wrap to 390..399. Each offset is at most waveWidth here, so both copy
        // lengths stay non-negative.
        System.arraycopy(sineWave, offset1, waveOne, 0, sineWave.length - offset1);
        System.arraycopy(sineWave, 0, waveOne, sineWave.length - offset1, offset1);

        System.arraycopy(sineWave, offset2, waveTwo, 0, sineWave.length - offset2);
        System.arraycopy(sineWave, 0, waveTwo, sineWave.length - offset2, offset2);

        System.arraycopy(sineWave, offset3, waveThree, 0, sineWave.length - offset3);
        System.arraycopy(sineWave, 0, waveThree, sineWave.length - offset3, offset3);

    }


    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
        invalidate();
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.post(refreshRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        shiftWaves();

        for (int i = 0; i < waveWidth; i++) {
            // With height 300, waveHeight 120 and a sample of 35, the line runs from y 145 down to
            // 300.
            canvas.drawLine(i, baseY - waveOne[i] - waveHeight, i, baseY, paint);
            canvas.drawLine(i, baseY - waveTwo[i] - waveHeight, i, baseY, paint);
            canvas.drawLine(i, baseY - waveThree[i] - waveHeight, i, baseY, paint);

        }
        offset1 += speed1;
        offset2 += speed2;
        offset3 += speed3;

        // Wrapping to 0 after passing the width keeps the rotation inside the array; an offset
        // equal to the width gives a zero-length copy, which is valid.
        if (offset1 >= waveWidth) {
            offset1 = 0;
        }
        if (offset2 > waveWidth) {
            offset2 = 0;
        }
        if (offset3 > waveWidth) {
            offset3 = 0;
        }

        // Schedules the next frame, which keeps the draw loop going.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        waveWidth = w;
        baseY = h;
        offset1 = 0;
        offset2 = 0;
        offset3 = 0;

        sineWave = new float[waveWidth];
        waveOne = new float[waveWidth];
        waveTwo = new float[waveWidth];
        waveThree = new float[waveWidth];
        angularStep = (float) (2.0f * Math.PI / waveWidth);
        for (int i = 0; i < waveWidth; i++) {
            // One full period across the width with a fixed 35 px amplitude, e.g. sample 100 of
            // 400 is the peak of 35.
            sineWave[i] = (float) (0f + 35.0 * Math.sin(i * angularStep));
        }

    }
}
