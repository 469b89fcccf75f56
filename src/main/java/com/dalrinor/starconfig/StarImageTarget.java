/*
 * Glide target that waits until the star image has loaded as a bitmap and then opens the star
 * dialog screen, passing it the image URL from the response.
 */
package com.dalrinor.starconfig;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.splash.controller.activity.StarDialogActivity;
import com.dalrinor.splash.star.StarBean;

class StarImageTarget extends SimpleTarget<Bitmap> {
    final StarConfigCallback owner;
    final HttpResponse response;
    StarImageTarget(StarConfigCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        // The dialog starts only after loading succeeds, so it is not shown while the image is
        // still unavailable.
        Intent intent = new Intent(AppContextHolder.getContext(), StarDialogActivity.class);
        // Starting an activity from a non-activity context requires this flag on Android.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The raw HttpResponse type makes this cast necessary to reach the image URL.
        intent.putExtra("star_image", ((StarBean)response.getData()).getImage());
        AppContextHolder.getContext().startActivity(intent);
    }
}
