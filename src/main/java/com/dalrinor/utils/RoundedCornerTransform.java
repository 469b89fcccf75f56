/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed dp radius,
 * drawing into a pooled bitmap when one is available. The output keeps the source's own size; the
 * requested outWidth and outHeight are not used.
 */
package com.dalrinor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    private float radius = 0f;

    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        // The radius uses the system display density, e.g. 8dp at density 3.0 gives 24 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // When the pool has no bitmap of this size, a new ARGB_8888 one is created, so the area
        // outside the corners can stay transparent.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // The source is drawn through a clamped BitmapShader, so the round rect is filled with the
        // image itself.
        Canvas canvas = new Canvas(bitmap);
        //得到画笔
        Paint paint = new Paint();
        //将bitmap作为着色器给paint
        paint.setShader(new BitmapShader(source,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //指定抗锯齿
        paint.setAntiAlias(true);
        //指定目标的矩形位置
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //根据矩形画圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }


    @Override
    public String getId() {
        // The rounded radius is part of the id, so Glide caches results for different radii
        // separately, e.g. a radius of 24.0f yields a key ending in 24.
        return RoundedCornerTransform.class.getName() + Math.round(radius);
    }
}
