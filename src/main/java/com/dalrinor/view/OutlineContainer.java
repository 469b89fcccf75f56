package com.dalrinor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/** A frame whose outline flashes and fades out over half a second each time it is started. */
public class OutlineContainer extends FrameLayout implements Animatable {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    long startTime;
    float outlineAlpha;
    final Interpolator interpolator = new EaseOutCubicInterpolator(this);
    final Runnable updateRunnable = new OutlineFrameRunnable(this);

    public OutlineContainer(Context context) {
        this(context, null);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (outlineAlpha > 0) {
            outlinePaint.setAlpha((int) (255 * outlineAlpha));
            float inset = outlinePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, outlinePaint);
        }
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        post(updateRunnable);
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
