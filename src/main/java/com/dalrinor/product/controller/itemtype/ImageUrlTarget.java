/*
 * Glide target for a single image URL: the drawable is set only when the ImageView's tag still
 * equals that URL, which stops a recycled view from showing another row's image. A click then
 * opens ShowBigPictureActivity with a one-element key list holding the URL, starting at index 0,
 * and needs the owner's context to be an Activity.
 */
package com.dalrinor.product.controller.itemtype;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;

import java.util.ArrayList;
import java.util.List;

class ImageUrlTarget extends SimpleTarget<GlideDrawable> {
    final ProductSelectItemType owner;
    final ImageView imageView;
    final String url;

    ImageUrlTarget(ProductSelectItemType owner, ImageView imageView, String url) {
        this.owner = owner;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (imageView.getTag() != null && imageView.getTag().equals(url)) {
            this.imageView.setImageDrawable(resource);
            this.imageView.setOnClickListener(v -> {
                List<String> keyList = new ArrayList<>();
                keyList.add(url);
                ShowBigPictureActivity.start((Activity) owner.context, keyList,
                        0);
            });
        }
    }
}
