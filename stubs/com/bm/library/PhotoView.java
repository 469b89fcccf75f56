// Stands in for the PhotoView library's PhotoView (com.bm.photoview:library, not served).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image view that, once enabled, zooms with a pinch or a double tap and pans while zoomed. */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mZoom = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mEnabled;
    private float mScale = 1f;
    private ScaleType mBaseScaleType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    mScale = 1f;
                    applyZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale <= 1f) {
                    return false;
                }
                mZoom.postTranslate(-dx, -dy);
                applyZoom();
                return true;
            }
        });
    }

    /** Turns the zoom and pan gestures on. */
    public void enable() {
        mEnabled = true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (mScale <= 1f) {
            // Start from the matrix the view's own scale type fits the picture with.
            mBaseScaleType = getScaleType();
            mZoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = target / mScale;
        mScale = target;
        mZoom.postScale(factor, factor, focusX, focusY);
        applyZoom();
    }

    private void applyZoom() {
        if (mScale <= 1f) {
            setScaleType(mBaseScaleType);
        } else {
            setImageMatrix(mZoom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        }
        return true;
    }
}
