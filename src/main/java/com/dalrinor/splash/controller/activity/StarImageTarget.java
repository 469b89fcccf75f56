package com.dalrinor.splash.controller.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.a.c_2;
import com.bumptech.glide.request.b.g;

class StarImageTarget extends g<Bitmap> {
  final StarDialogActivity activity;

  StarImageTarget(StarDialogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, c_2<? super Bitmap> glideAnimation) {
    activity.ivStar.setImageBitmap(bitmap);
  }
}
