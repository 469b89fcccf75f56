/*
 * Receives bitmaps for product rows bound by CardOrderProductItemDelegate, which tags each
 * ImageView with the requested URL before starting the load.
 */
package com.dalrinor.workspace.card.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Sets the bitmap only if the view still shows the same url.
 */
class ProductImageTarget extends SimpleTarget<Bitmap> {
    final CardOrderProductItemDelegate owner;
    final ImageView imageView;
    final String tag;



    ProductImageTarget(CardOrderProductItemDelegate cardOrderProductItemDelegate, ImageView imageView, String tag) {
        super();
        this.owner = cardOrderProductItemDelegate;
        this.imageView = imageView;
        this.tag = tag;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // A recycled view retagged with another URL fails this check, so a late bitmap for its old
        // row is dropped; equals is called on the view's tag, which therefore must be non-null.
        if (imageView.getTag().equals(tag))
            imageView.setImageBitmap(bitmap);
    }
}
