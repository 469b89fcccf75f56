/*
 * Glide bitmap target for an inventory row's picture. Once the bitmap loads, and only if the view
 * still carries the same uid tag, it shows the bitmap and makes a tap open the full-size viewer
 * over every file of the item.
 */
package com.dalrinor.drp.controller.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

class PictureTarget extends SimpleTarget<Bitmap> {
    final DRPInventoryAdapter adapter;
    final ImageView imageView;
    final long insertUid;
    final List files;

    PictureTarget(DRPInventoryAdapter adapter, ImageView imageView, long insertUid, List files) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.insertUid = insertUid;
        this.files = files;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // A stale result for a recycled view changes neither the image nor the click listener.
        if (((long) imageView.getTag()) != insertUid) {
            return;
        }
        imageView.setImageBitmap(resource);

        imageView.setOnClickListener((view) -> {
            List<String> tmp = new ArrayList<>();
            // Collects each FilePath's md5 in list order at tap time, so the viewer receives the
            // files in their original order.
            for (FilePath bean : (List<FilePath>) files) {
                tmp.add(bean.getMd5());
            }

            // The adapter's mContext must be an Activity for this cast to succeed. Index 0 opens
            // the viewer on the first file.
            ShowBigPictureActivity.start((Activity) ((CommonAdapter) adapter).mContext, tmp, 0);
        });
    }
}
