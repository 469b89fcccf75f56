/*
 * Image view whose measured height follows its drawable's aspect ratio at whatever width the
 * parent offers; without a drawable it measures as a plain ImageView.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            // keep the drawable's aspect ratio at the given width
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up and the width spec's mode is not consulted. For example,
            // width 300 with a 400x200 drawable gives 150, and width 500 with a 1000x333 drawable
            // gives ceil(166.5) = 167.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
