/*
 * Fits a BitmapDrawable into the area inside a border, scaling it to cover that area and centring
 * it, and holds the paints and transform that are passed on for drawing through a clamped
 * BitmapShader. setDrawable clears the shader, and the next draw rebuilds it through initShader
 * and prepareBitmap, which computes shaderMatrix and reports the sizes to onSizeReady. setViewSize
 * recomputes the fit only once a shader exists. Subclasses supply the shape through onSizeReady,
 * drawImage and resetShader, the last running when no usable bitmap is found; the border setters
 * keep the fields and borderPaint in step.
 */
package com.dalrinor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.dalrinor.R;

/**
 * Helper class for image view based on bitmap shader.
 */
public abstract class ShaderImageHelper {

    protected int viewWidth;
    protected int viewHeight;
    protected BitmapShader shader;

    protected int borderColor = Color.BLACK;
    protected int borderWidth = 0;

    protected float alpha = 1.0f;

    protected boolean square = false;

    protected Drawable drawable;

    protected final Matrix shaderMatrix = new Matrix();
    protected final Paint borderPaint = new Paint();
    protected final Paint bitmapPaint;

    public ShaderImageHelper() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Converts with the horizontal physical dpi over 160 rather than the density bucket: an xdpi
     * of 320 turns 4 dp into 8 px.
     */
    protected final int dpToPx(DisplayMetrics metrics, int dp) {
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    protected void initShader() {
        Bitmap bitmap = prepareBitmap();
        // A missing or zero-sized bitmap leaves shader null, so draw keeps returning false.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
        }
    }

    protected Bitmap getBitmap2() {
        Bitmap bitmap = null;
        // Only a BitmapDrawable yields a bitmap; any other drawable type is treated as no image.
        if (drawable != null && drawable instanceof BitmapDrawable)
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap;
    }

    // ======
    // Methods
    // ======

    public final float getAlpha() {
        return alpha;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final boolean isSquare() {
        return square;
    }

    // ======
    // Life Cycle
    // ======

    public void loadAttributes(Context context, AttributeSet attributeSet, int layoutBorderWidth) {
        if (attributeSet != null) {
            // layoutBorderWidth is passed as the default style attribute; attributes absent from
            // the set fall back to the field's current value.
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ShaderImageView, layoutBorderWidth,
                    0);
            borderColor = a.getColor(2, borderColor);
            borderWidth = a.getDimensionPixelSize(4, borderWidth);
            alpha = a.getFloat(1, alpha);
            square = a.getBoolean(8, square);
            a.recycle();
        }

        borderPaint.setColor(borderColor);
        // alpha is scaled to 0–255 and truncated, e.g. 0.5 gives 127.
        borderPaint.setAlpha(new Float(255 * alpha).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    // ======
    // Interfaces
    // ======

    public abstract void onSizeReady(int imageWidth, int imageHeight, float imageRectWidth, float imageRectHeight,
                                     float scale, float dx, float dy);

    public abstract void drawImage(Canvas canvas, Paint bitmapPaint, Paint borderPaint);

    public abstract void resetShader();

    // ======
    // Property Setters/Getters
    // ======

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (borderPaint != null)
            borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Return true if drawing happens successfully.
     *
     * @param canvas
     * @return
     */
    public boolean draw(Canvas canvas) {
        // The shader is built lazily on the first draw after setDrawable clears it.
        if (shader == null)
            initShader();

        // false tells the caller nothing was drawn, e.g. before a nonzero view size is known.
        if (shader != null && viewWidth > 0 && viewHeight > 0) {
            drawImage(canvas, bitmapPaint, borderPaint);
        } else
            return false;
        return true;
    }

    public void setViewSize(int width, int height) {
        // An unchanged size skips the matrix recomputation.
        if (viewWidth == width && viewHeight == height)
            return;

        viewWidth = width;
        viewHeight = height;

        if (isSquare()) {
            // Square mode uses the shorter side: 300×200 becomes 200×200.
            viewWidth = viewHeight = Math.min(width, height);
        }

        // Without a shader the fit is computed later, by initShader on the next draw.
        if (shader != null) {
            // set up shader and measure
            prepareBitmap();
        }
    }

    public Bitmap prepareBitmap() {
        Bitmap bitmap = getBitmap2();

        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                // The fit area is the view minus the border on both sides.
                float innerWidth = Math.round(viewWidth - borderWidth * 2f);
                float innerHeight = Math.round(viewHeight - borderWidth * 2f);

                float scale;
                float dx = 0.0f;
                float dy = 0.0f;

                // A cross-multiplied aspect comparison, true when the bitmap is wider than the
                // area; it is then scaled to the area's height and centred horizontally, otherwise
                // scaled to the width and centred vertically. E.g. 200×100 into 100×100: scale
                // 1.0, dx = (100 − 200) / 2 = −50.
                if (bitmapWidth * innerHeight > innerWidth * bitmapHeight) {
                    scale = innerHeight / (float) bitmapHeight;
                    dx = Math.round((innerWidth / scale - bitmapWidth) / 2.0f);
                } else {
                    scale = innerWidth / (float) bitmapWidth;
                    dy = Math.round((innerHeight / scale - bitmapHeight) / 2.0f);
                }

                shaderMatrix.setScale(scale, scale);
                // dx and dy are in bitmap pixels, so they are applied before scaling; the border
                // offset is in view pixels, so it is applied after.
                shaderMatrix.preTranslate(dx, dy);
                shaderMatrix.postTranslate(borderWidth, borderWidth);

                onSizeReady(bitmapWidth, bitmapHeight, innerWidth, innerHeight, scale, dx, dy);

                return bitmap;
            }
        }

        // With no usable bitmap, resetShader runs and null is returned, so initShader leaves
        // shader unset.
        resetShader();
        return null;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;

        // Clearing the shader makes the next draw rebuild it for the new drawable.
        shader = null;
        bitmapPaint.setShader(null);
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        if (borderPaint != null) {
            borderPaint.setAlpha(new Float(255 * alpha).intValue());
        }
    }

    public final void setSquare(boolean square) {
        this.square = square;
    }
}
