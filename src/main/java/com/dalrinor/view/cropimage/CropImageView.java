package com.dalrinor.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The image of the crop screen with its crop boxes (HighlightView). Dragging a box moves it,
 * dragging its edges resizes it; after a drag the view zooms so the box fills a good part of it.
 */
public class CropImageView extends ImageViewTouchBase {

    final List<HighlightView> highlightViews = new ArrayList<>();
    private HighlightView mMotionHighlightView = null;
    private float mLastX;
    private float mLastY;
    private int mMotionEdge;

    private CropImageHelper cropImage;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropImage(CropImageHelper cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBitmapDisplayed.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                hv.mMatrix.set(getImageMatrix());
                hv.invalidate();
                if (hv.hasFocus()) {
                    centerBasedOnHighlightView(hv);
                }
            }
        }
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        for (HighlightView hv : highlightViews) {
            hv.mMatrix.set(getImageMatrix());
            hv.invalidate();
        }
    }

    @Override
    protected void postTranslate(float deltaX, float deltaY) {
        super.postTranslate(deltaX, deltaY);
        for (HighlightView hv : highlightViews) {
            hv.mMatrix.postTranslate(deltaX, deltaY);
            hv.invalidate();
        }
    }

    /**
     * Shows the rotated bitmap from the start, with one centred square box of four fifths of its
     * shorter side in place of the old boxes, which no longer fit it.
     */
    public void updateBitmap(Bitmap bitmap) {
        boolean hadHighlight = !highlightViews.isEmpty();
        highlightViews.clear();
        setImageBitmapResetBase(bitmap, true);
        if (hadHighlight && bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropSize = Math.min(width, height) * 4 / 5;
            int x = (width - cropSize) / 2;
            int y = (height - cropSize) / 2;
            HighlightView hv = new HighlightView(this);
            hv.setup(getImageMatrix(), new Rect(0, 0, width, height), new RectF(x, y, x + cropSize, y + cropSize), false, true);
            hv.setFocus(true);
            add(hv);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropImage != null && cropImage.cropped) {
            // the preview has been taken; the boxes are gone
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        mMotionEdge = edge;
                        mMotionHighlightView = hv;
                        mLastX = event.getX();
                        mLastY = event.getY();
                        mMotionHighlightView.setMode((edge == HighlightView.MOVE)
                                ? HighlightView.ModifyMode.Move
                                : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMotionHighlightView != null) {
                    centerBasedOnHighlightView(mMotionHighlightView);
                    mMotionHighlightView.setMode(HighlightView.ModifyMode.None);
                }
                mMotionHighlightView = null;
                center(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMotionHighlightView != null) {
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    ensureVisible(mMotionHighlightView);
                }
                if (getScale() == 1F) {
                    // not zoomed: keep the image centred
                    center(true, true);
                }
                break;
        }
        return true;
    }

    /** Pans the image so the whole box is in the view. */
    private void ensureVisible(HighlightView hv) {
        Rect r = hv.mDrawRect;

        int panDeltaX1 = Math.max(0, getLeft() - r.left);
        int panDeltaX2 = Math.min(0, getRight() - r.right);

        int panDeltaY1 = Math.max(0, getTop() - r.top);
        int panDeltaY2 = Math.min(0, getBottom() - r.bottom);

        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panBy(panDeltaX, panDeltaY);
        }
    }

    /**
     * Zooms so the box takes about 60% of the view, then makes sure it is visible.
     */
    private void centerBasedOnHighlightView(HighlightView hv) {
        Rect drawRect = hv.mDrawRect;

        float width = drawRect.width();
        float height = drawRect.height();

        float thisWidth = getWidth();
        float thisHeight = getHeight();

        float z1 = thisWidth / width * .6F;
        float z2 = thisHeight / height * .6F;

        float zoom = Math.min(z1, z2);
        zoom = zoom * this.getScale();
        zoom = Math.max(1F, zoom);

        if ((Math.abs(zoom - getScale()) / zoom) > .1) {
            float[] coordinates = new float[]{hv.mCropRect.centerX(), hv.mCropRect.centerY()};
            getImageMatrix().mapPoints(coordinates);
            zoomTo(zoom, coordinates[0], coordinates[1], 300F);
        }

        ensureVisible(hv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }
}
