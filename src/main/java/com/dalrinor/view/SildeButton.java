package com.dalrinor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch: a tap slides the thumb to the other end (SlideAnimator) and tells the
 * SlideListener through SlideHandler; the track turns green as the thumb moves right.
 */
public class SildeButton extends View {

    private static final int CLOSED_COLOR = Color.parseColor("#e5e5e5");
    private static final int OPEN_COLOR = Color.parseColor("#4cd964");

    float position;
    float openPosition;
    float closedPosition;
    float finalPosition;
    int alpha;
    boolean isOpen;
    SlideListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final SlideHandler handler = new SlideHandler(this);
    private boolean sliding;

    public SildeButton(Context context) {
        super(context);
    }

    public SildeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SildeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /** Sets the switch on or off at once, without the slide and without telling the listener. */
    public void setState(boolean open) {
        isOpen = open;
        position = open ? openPosition : closedPosition;
        finalPosition = position;
        alpha = open ? 255 : 0;
        invalidate();
    }

    /** Asks for a redraw; safe from the slide thread. */
    void redraw() {
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        closedPosition = 0;
        openPosition = Math.max(1, w - h);
        setState(isOpen);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && !sliding) {
            sliding = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SlideAnimator(SildeButton.this, !isOpen, handler).run();
                    sliding = false;
                }
            }).start();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(CLOSED_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(OPEN_COLOR);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        float inset = h / 16f;
        canvas.drawCircle(position + radius, radius, radius - inset, paint);
    }

    public interface SlideListener {
        void open();

        void close();
    }
}
