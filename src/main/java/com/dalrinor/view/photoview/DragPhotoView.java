package com.dalrinor.view.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bm.library.PhotoView;

/**
 * Photo of the big picture pager that can be dragged down to leave. While dragged it follows the
 * finger, shrinks and lets the black background fade; let go far enough down it reports the exit,
 * otherwise it springs back. Pinch and double tap zoom as in the photo view; a zoomed photo pans
 * instead of dragging. The enter and exit animations move it between its place and the thumbnail
 * it was opened from (translateX/translateY and the scale set by the screen), and the exit ones
 * close the screen when they end.
 */
public class DragPhotoView extends PhotoView {

    private static final long ANIMATION_DURATION = 300L;
    /** How far down (px) the photo must be dragged for a release to leave the screen. */
    private static final float EXIT_DRAG_DISTANCE = 500F;

    /** Offset of the drawn photo from its place. */
    public float translateX;
    public float translateY;
    /** Alpha (0-255) of the black background behind the photo. */
    public int bgAlpha = 255;

    private float mScale = 1F;
    private float minScale = 0.5F;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    private OnTapListener tapListener;
    private OnExitListener exitListener;

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float bgAlpha, float viewAlpha);
    }

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the photo back in its place, full size on a black background, and turns zooming on. */
    public void init() {
        translateX = 0;
        translateY = 0;
        mScale = 1F;
        bgAlpha = 255;
        dragging = false;
        enable();
        invalidate();
    }

    /** The smallest scale a drag shrinks the photo to. */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setmScaleX(float scale) {
        this.mScale = scale;
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /** A long press counts only while the photo is not being dragged. */
    public boolean isLongClickAllowed() {
        return !dragging;
    }

    /** Grows the photo from the thumbnail state set by the screen into its place. */
    public void performEnterAnimation() {
        animateTo(0, 0, 1F, 255, null);
    }

    /** Shrinks the photo from its place back onto the thumbnail at (centerX, centerY), then closes the screen. */
    public void playExitAnimation(float offsetX, float offsetY, int centerX, int centerY) {
        animateTo(offsetX, offsetY, minScale, 0, this::finishScreen);
    }

    /** Same as playExitAnimation, but from wherever the drag left the photo. */
    public void playDragExitAnimation(float offsetX, float offsetY, int centerX, int centerY) {
        animateTo(offsetX, offsetY, minScale, 0, this::finishScreen);
    }

    private void finishScreen() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private void animateTo(float toX, float toY, float toScale, int toAlpha, final Runnable end) {
        final float fromX = translateX;
        final float fromY = translateY;
        final float fromScale = mScale;
        final int fromAlpha = bgAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            translateX = fromX + (toX - fromX) * f;
            translateY = fromY + (toY - fromY) * f;
            mScale = fromScale + (toScale - fromScale) * f;
            bgAlpha = (int) (fromAlpha + (toAlpha - fromAlpha) * f);
            invalidate();
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(bgAlpha, 0, 0, 0));
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(mScale, mScale, getWidth() / 2F, getHeight() / 2F);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (tapListener != null) {
            tapListener.onTap(this);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pinch, or a zoomed photo (drawn through its own matrix), belongs to the photo view.
        if (!dragging && (event.getPointerCount() > 1 || getScaleType() == ScaleType.MATRIX)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    // Only a downward move past the touch slop starts a drag; the photo view's own
                    // tap and long press are cancelled then.
                    if (dy > touchSlop && dy > Math.abs(dx)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
                translateX = dx;
                translateY = dy;
                float progress = Math.min(1F, Math.max(0F, dy / EXIT_DRAG_DISTANCE));
                mScale = Math.max(minScale, 1F - progress / 2F);
                bgAlpha = (int) (255 * (1F - progress));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && translateY > EXIT_DRAG_DISTANCE && exitListener != null) {
                    exitListener.onExit(this, translateX, translateY, bgAlpha, getAlpha());
                } else {
                    animateTo(0, 0, 1F, 255, null);
                }
                return true;
            default:
                return dragging || super.onTouchEvent(event);
        }
    }
}
