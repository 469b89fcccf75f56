/*
 * Glide bitmap target that shows the loaded image only if the ImageView's tag still equals the uid
 * it was created for. This keeps a recycled row from showing another item's picture.
 */
package com.dalrinor.drp.controller.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageTagTarget extends SimpleTarget<Bitmap> {
    final DRPInventorySearchAdapter adapter;
    final ImageView imageView;
    final long insertUid;

    ImageTagTarget(DRPInventorySearchAdapter adapter, ImageView imageView, long insertUid) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.insertUid = insertUid;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The cast unboxes the tag, so the view must be tagged with a Long before the load, or
        // this line throws.
        if (((long) this.imageView.getTag()) == insertUid) {
            imageView.setImageBitmap(resource);
        }
    }
}
