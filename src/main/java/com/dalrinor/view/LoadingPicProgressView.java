/*
 * Overlay that dims its area with a translucent white mask, draws a ringed circle whose radius
 * grows with progress, and writes the percentage in the middle. setProgress stores the value,
 * updates the label and redraws. A value of 100 hides the view, and any other value shows it.
 * Drawing runs on a software layer set in initPaints.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class LoadingPicProgressView extends View {
    private String progressText = "0%";
    private int progress;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;
    float baseRadius;
    boolean animating = true;
    float strokeWidth = 5;

    public LoadingPicProgressView(Context context) {
        super(context);
        initPaints();
    }

    public LoadingPicProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        scheduleRedraw();
    }

    public LoadingPicProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void scheduleRedraw() {
        // Posts a LoadingProgressRunnable for this view; only the two-argument constructor
        // schedules it.
        post(new LoadingProgressRunnable(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        float progressRadius;
        //这儿处理成跟进度相关的大小动画效果
        if (width > height) {
            double radius2 = Math.sqrt((height / 2) * (height / 2) + (height / 2) * (height / 2));
            progressRadius = (float) ( (height / 4) + (radius2 - height / 4) * progress / 100 + 5);
        } else {
            double radius2 = Math.sqrt((width / 2) * (width / 2) + (width / 2) * (width / 2));
            progressRadius = (float) ( (width / 4) + (radius2 - width / 4) * progress / 100 + 5);
        }

        canvas.translate(width / 2, height / 2);
        //画蒙版
        Rect rect = new Rect((int) -width / 2, (int) -height / 2, (int) width / 2, (int) height / 2);
        canvas.drawRect(rect, fillPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The rectangle is centred on the origin, so top + bottom is about 0 and this baseline
        // centres the text vertically, nudged 5px down.
        int baseline = (int) ((rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2) + 5;

        //去圆相交部分
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawCircle(0, 0, progressRadius, fillPaint);
        // Cleared straight away so the mask rectangle in the next onDraw is painted normally.
        fillPaint.setXfermode(null);

        //画圆边
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawCircle(0, 0, progressRadius, strokePaint);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3);
        canvas.drawCircle(0, 0, progressRadius, strokePaint);

        canvas.drawText(progressText, 0, baseline, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // -1 marks failure and shows the failure text in place of a percentage.
        if (progress != -1) {
            this.progressText = progress + "%";
        } else {
            this.progressText = "失败";
        }
        invalidate();
        if (progress == 100) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //蒙版
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#70ffffff"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        //文字
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36);
        //圆边
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }
}
