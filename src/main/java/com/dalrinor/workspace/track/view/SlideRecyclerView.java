/*
 * A RecyclerView that reports vertical swipes to a registered callback. The intercept hook stores
 * the raw screen Y of each ACTION_DOWN, and the touch hook compares it with the raw Y at
 * ACTION_UP. Both hooks still pass every event to the normal RecyclerView handling, so the list
 * keeps scrolling as usual.
 */
package com.dalrinor.workspace.track.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Written only in onInterceptTouchEvent at ACTION_DOWN and read in onTouchEvent at ACTION_UP.
     */
    private float touchDownY;
    private float touchUpY;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            this.touchDownY = rawY;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.slideCallBack != null) {
            float rawY = event.getRawY();
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                this.touchUpY = rawY;
                // Only travel of more than 30 pixels counts, and a positive difference means the
                // finger moved down the screen. For example, down at 500 and up at 540 gives +40
                // and calls slideDown, while up at 520 gives +20 and calls nothing.
                if (this.touchUpY - this.touchDownY > 0 && Math.abs(this.touchUpY - this.touchDownY) > 30) {
                    this.slideCallBack.slideDown();
                } else if (this.touchUpY - this.touchDownY < 0 && Math.abs(this.touchUpY - this.touchDownY) > 30) {
                    this.slideCallBack.slideUp();
                }
            }
        }
        // The callback runs before super, and super's result is returned, so swipe detection never
        // stops the list from scrolling.
        return super.onTouchEvent(event);
    }

    private SlideCallBack slideCallBack;

    /**
     * Passing null turns swipe reporting off, because onTouchEvent checks for null first.
     */
    public void setSlideCallBack(SlideCallBack slideCallBack) {
        this.slideCallBack = slideCallBack;
    }

    public interface SlideCallBack {
        void slideDown();

        void slideUp();
    }
}
