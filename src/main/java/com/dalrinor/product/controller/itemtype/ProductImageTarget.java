/*
 * Glide target that shows a loaded product thumbnail only if its ImageView is still tagged with
 * the same URL, then makes the image open a picture viewer. ProductListItemType sets the tag
 * before each load, so a result for a recycled row that was since rebound is dropped.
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

class ProductImageTarget extends SimpleTarget<GlideDrawable> {
    final ProductListItemType owner;
    final ImageView imageView;
    final String imageUrl;
    final List files;

    ProductImageTarget(ProductListItemType owner, ImageView imageView, String imageUrl, List files) {
        super();
        this.owner = owner;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.files = files;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // A mismatch means the row was reset to an empty tag or given another product's URL after
        // this load started.
        if (this.imageView.getTag().equals(this.imageUrl)) {
            this.imageView.setImageDrawable(resource);
            final List fFiles = this.files;
            // Each file's md5 becomes one entry, and index 0 points at the first file, which is
            // the one displayed; owner.context must be an Activity for the cast.
            this.imageView.setOnClickListener(v -> {
                List<String> imageList = new ArrayList<>();
                for (FilePath file : (List<FilePath>) fFiles) {
                    imageList.add(file.getMd5());
                }
                ShowBigPictureActivity.start((Activity) owner.context, imageList, 0);
            });
        }
    }
}
