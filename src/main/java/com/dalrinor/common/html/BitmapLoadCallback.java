/*
 * Completes one image load for UrlImageGetter: the fetched bitmap goes into the placeholder
 * drawable that getDrawable already returned, and the getter's TextView is redrawn so the image
 * shows in its place.
 */
package com.dalrinor.common.html;

import android.graphics.Bitmap;
import android.widget.TextView;

import rx.functions.Action1;

class BitmapLoadCallback implements Action1<Bitmap> {

    final  UrlImageGetter getter ;
    final ImageBitmapDrawable drawable;
    BitmapLoadCallback(UrlImageGetter getter, ImageBitmapDrawable d) {
        this.getter = getter;
        this.drawable = d;
    }

    @Override
    public void call(Bitmap bitmap) {
        drawable.bitmap = bitmap;
        getter.textView.invalidate();

        // Re-set the text to force a redraw
        TextView textView = getter.textView;
        textView.setText(textView.getText());
    }
}
