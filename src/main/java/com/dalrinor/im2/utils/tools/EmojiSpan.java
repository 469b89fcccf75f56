/*
 * Draws a drawable resource inside text as a span scaled to a fixed height, for inline emoji. The
 * drawable is loaded once and its width is scaled from its own aspect ratio. Its bounds are
 * shifted down by half the space the container height leaves over. draw then either sets the
 * drawable on the line bottom or centers it in the line.
 */
package com.dalrinor.im2.utils.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

class EmojiSpan extends DynamicDrawableSpan {
    private final Context                context;
    private Drawable                     drawable;
    private WeakReference<Drawable>      drawableRef;
    private int                          height;
    private final int                    resourceId;
    private final int                    size;
    private int                          verticalOffset;
    private int                          width;
    private final int                    containerHeight;

    public EmojiSpan(Context context, int res, int size, int vAlign, int containerHeight) {
        super(vAlign);
        this.context = context;
        this.resourceId = res;
        this.size = size;
        this.width = this.height = size;
        this.containerHeight = containerHeight;
    }

    /**
     * Rebuilds the weak reference when it is missing or cleared; getDrawable hands back the same
     * loaded drawable after the first call.
     */
    private Drawable getCachedDrawable() {
        if (drawableRef == null || this.drawableRef.get() == null) {
            this.drawableRef = new WeakReference<>(getDrawable());
        }
        return this.drawableRef.get();
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        // save and restore undo the translation so later drawing on the canvas is not shifted.
        canvas.save();
        // Default case: the bottom edge of the bounds lands on the line's bottom.
        int transY = bottom - drawable.getBounds().bottom;
        if (this.mVerticalAlignment == 1) {
            // Subtracting verticalOffset cancels the shift set into the bounds. With top 0, bottom
            // 60 and bounds 10 to 50, transY is 0 + 30 - 20 - 10 = 0, so the drawable is drawn
            // from 10 to 50, centered.
            transY = top + (bottom - top)/2 - (drawable.getBounds().bottom-drawable.getBounds().top)/2 - verticalOffset;
        }
        canvas.translate(x, (float) transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public Drawable getDrawable() {
        if (this.drawable == null) {
            try {
                this.drawable = this.context.getResources().getDrawable(this.resourceId);
                this.height = this.size;
                // Keeps the aspect ratio: size 40 with an intrinsic 64 by 48 gives width 53 by
                // integer division.
                this.width = (this.height * this.drawable.getIntrinsicWidth()) / this.drawable.getIntrinsicHeight();
                // A container of 60 and a height of 40 give offset 10, so the bounds run from 0,10
                // to 53,50.
                this.verticalOffset = (this.containerHeight- this.height)/2;
                this.drawable.setBounds(0, this.verticalOffset, this.width, this.height+this.verticalOffset);
            } catch (Exception e) {
            }
        }
        return this.drawable;
    }
}
