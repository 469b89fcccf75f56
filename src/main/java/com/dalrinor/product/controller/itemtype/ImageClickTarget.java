/*
 * Glide target that puts a loaded drawable into an ImageView and then makes the image open
 * ShowBigPictureActivity with the md5 keys of a FilePath list. The drawable is applied only when
 * the view's tag still equals the tag captured for this request, so a recycled view that has since
 * been bound to another row does not show a stale image.
 */
package com.dalrinor.product.controller.itemtype;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;

import java.util.ArrayList;
import java.util.List;

class ImageClickTarget extends SimpleTarget<GlideDrawable> {
    final ProductSelectItemType owner;
    final ImageView imageView;
    final String tag;
    final List paths;

    ImageClickTarget(ProductSelectItemType owner, ImageView imageView, String tag, List products) {
        this.owner = owner;
        this.imageView = imageView;
        this.tag = tag;
        this.paths = products;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (imageView.getTag() != null && imageView.getTag().equals(tag)) {
            this.imageView.setImageDrawable(resource);
            this.imageView.setOnClickListener(v -> {
                List<String> keyList = new ArrayList<>();
                // The raw list is cast on each click, so every element must be a FilePath or the
                // click throws ClassCastException.
                for (FilePath e : (List<FilePath>) paths) {
                    keyList.add(e.getMd5());
                }
                // The owner's context must be an Activity for this cast; the viewer always opens
                // at index 0, the first key.
                ShowBigPictureActivity.start((Activity) owner.context, keyList,
                        0);
            });
        }
    }
}
