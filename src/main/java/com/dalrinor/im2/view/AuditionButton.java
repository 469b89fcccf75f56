/*
 * Image button drawn over a white disc with an accent-colored ring, whose radius is baseRadius
 * plus an extra amount that setDistance grows as the touch comes nearer; setSelected fills the
 * ring solid instead of stroking it.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalrinor.R;

public class AuditionButton extends ImageView {

    float padding = 20;

    /**
     * Resting radius; baseRadius and size are not set in this class, and setDistance grows the
     * circle toward size/2.
     */
    double baseRadius;

    private float extraRadius = 0;

    /**
     * Caps the growth ratio, so the circle covers at most 60% of the gap between baseRadius and
     * half of size.
     */
    private double minRatio = 0.6f;

    private int centerX;

    private int centerY;

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint;

    int size;

    public AuditionButton(Context context) {
        this(context, null);
    }

    public AuditionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(getResources().getColor(R.color.audio_connect));
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public double getRadius() {
        return baseRadius + extraRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Both circles are drawn before super.onDraw, so the image appears on top of them.
        canvas.drawCircle(centerX, centerY, (float) baseRadius + extraRadius, fillPaint);
        canvas.drawCircle(centerX, centerY, (float) baseRadius + extraRadius, strokePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        post(new AuditionButtonMeasureTask(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDistance(double distance) {
        // Values above 1 mean the touch is farther away than at the start, so the circle returns
        // to baseRadius. Otherwise the ratio is 1 - distance, capped at minRatio: with size 200
        // and baseRadius 60, 0.5 gives 40 × 0.5 = 20 extra, 0.2 hits the cap at 40 × 0.6 = 24, and
        // exactly 1 gives 0.
        if (distance > 1) {
            extraRadius = 0;
            invalidate();
            return;
        }

        double ratio = 1 - distance;
        if (1 - distance > minRatio) {
            ratio = minRatio;
        }
        extraRadius = (float) (Math.abs((float) (size / 2 - baseRadius)) * ratio);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection changes only the ring paint's style, so a selected button shows a filled
        // accent disc over the white one.
        if (selected) {
            strokePaint.setStyle(Paint.Style.FILL);
        } else {
            strokePaint.setStyle(Paint.Style.STROKE);
        }
        invalidate();
    }

    public void setWidth() {
        post(new AuditionButtonLogTask(this));
    }


}
