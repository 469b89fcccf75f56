/*
 * Glide bitmap transformation that replaces each loaded image with the result of
 * PictureUtil.blurBitmap, using the owning fragment's context.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalrinor.utils.PictureUtil;

class BlurTransformation extends BitmapTransformation {
    final UserInfoFragment fragment;

    BlurTransformation(UserInfoFragment userInfoFragment, Context context) {
        super(context);
        this.fragment = userInfoFragment;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i2) {
        // The pool and the requested width and height are not used, and the blur is called with
        // the fixed strength argument 5.
        return PictureUtil.blurBitmap(this.fragment.getContext(), bitmap, 5);
    }

    @Override // com.bumptech.glide.load.Transformation
    public String getId() {
        return "";
    }
}
