/*
 * Glide bitmap target that puts the loaded star image into the dialog's ivStar. It keeps a strong
 * reference to the activity.
 */
package com.dalrinor.splash.controller.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class StarImageTarget extends SimpleTarget<Bitmap> {
  final StarDialogActivity activity;

  StarImageTarget(StarDialogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    activity.ivStar.setImageBitmap(bitmap);
  }
}
