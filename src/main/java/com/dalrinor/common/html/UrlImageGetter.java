/*
 * Supplies images while HTML text is rendered into a TextView. For each image url it returns an
 * empty ImageBitmapDrawable at once, sized by the listener, and starts an asynchronous fetch whose
 * BitmapLoadCallback later fills that drawable and redraws textView.
 */
package com.dalrinor.common.html;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.dalrinor.core.utils.ImageUtils;

import java.util.List;

public class UrlImageGetter implements Html.ImageGetter {


    public TextView textView;
    Context context;
    UrlImageGetterListener listener;

    public UrlImageGetter(Context context, TextView textView, UrlImageGetterListener listener) {
        this.textView = textView;
        this.context = context;
        this.listener = listener;
    }


    public interface UrlImageGetterListener {
        public List<Integer> onSizeForBeginLoad(String url);
    }

    @Override
    public Drawable getDrawable(String url) {
        ImageBitmapDrawable result = null;
        int width = 512;
        int height = 512;
        List<Integer> sizes = listener.onSizeForBeginLoad(url);
        // Sizes apply only when the listener returns exactly two entries, width then height, and a
        // zero or negative entry falls back to 512; for example [300, 0] gives bounds of 300 by
        // 512.
        if (sizes != null && sizes.size() == 2) {
            width = sizes.get(0) > 0 ? sizes.get(0) : 512;
            height= sizes.get(1) > 0 ? sizes.get(1) : 512;
        }
        result = new ImageBitmapDrawable();
        result.setBounds(0, 0, width, height);

        ImageUtils.asyncFetchBitmap(this.context.getApplicationContext(), url, new BitmapLoadCallback(this, result));
        return result;
    }
}
