/*
 * Receives a loaded bitmap for one ImageView. If the view's tag still equals the requested url, it
 * shows the bitmap and resizes the view to the owning delegate's image width, keeping the bitmap's
 * aspect ratio.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import rx.functions.Action1;

class WebsiteImageLoadCallback implements Action1<Bitmap> {
    final EditableItemDelegate owner;
    final ImageView view;
    final String url;
    final Context context;

    WebsiteImageLoadCallback(EditableItemDelegate owner, ImageView view, String url, Context context) {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.context = context;
    }

    @Override
    public void call(Bitmap bitmap) {
        // ignore results for views that were recycled to another url
        if (view.getTag().equals(url)) {
            view.setImageBitmap(bitmap);

            // keep the bitmap's aspect ratio at the delegate's width
            double width = bitmap.getWidth();
            double height = bitmap.getHeight();
            // Ratio is width over height; for example, a 1200x800 bitmap gives 1.5.
            double ratio = width / (height * 1.0);
            int w = owner.getImageWidth(context);
            // Continuing the example, a width of 540 gives 540 / 1.5 = 360; with 541 the result is
            // 360.67, which the int cast below truncates to 360.
            double h = w / ratio;

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = w;
            params.height = (int) h;
            // setLayoutParams requests a new layout, so the changed size takes effect; editing the
            // params object alone would not trigger that.
            view.setLayoutParams(params);
        }
    }
}
