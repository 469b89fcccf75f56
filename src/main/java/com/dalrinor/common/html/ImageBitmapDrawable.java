/*
 * Placeholder drawable returned before its image arrives: while bitmap is null it draws as a plain
 * BitmapDrawable, and once set, the whole bitmap is scaled into the bounds that getDrawable chose.
 */
package com.dalrinor.common.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class ImageBitmapDrawable extends BitmapDrawable {

    public Bitmap bitmap = null;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Paint paint = this.getPaint();
            canvas.drawBitmap(bitmap, bitmapRect, this.getBounds(), paint);
        } else {
            super.draw(canvas);
        }
    }
}
