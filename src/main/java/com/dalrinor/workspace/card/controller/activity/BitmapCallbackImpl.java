/*
 * Shows a bitmap fetched over HTTP in the poster activity's ivCode view; a failed fetch leaves the
 * view as it was.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Bitmap;

import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

class BitmapCallbackImpl extends BitmapCallback {

    final CardPosterActivity activity;

    BitmapCallbackImpl(CardPosterActivity activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(Bitmap bitmap) {
        activity.ivCode.setImageBitmap(bitmap);
    }
}
