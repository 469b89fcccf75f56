/*
 * Posted task that styles the text background drawable: it picks a fill colour and sizes the
 * drawable as a square of the view's height, centred horizontally.
 */
package com.dalrinor.im2.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

class NormalIconTextTask implements Runnable {

    final NormalIconImageView view;
    final String text;

    NormalIconTextTask(NormalIconImageView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        String color = view.getColor(NormalIconImageView.stringToInt(text));
        int offset = 0;
        if (view.tv_circle_head.getHeight()
                != view.tv_circle_head.getWidth()) {
            // For width 120 and height 80, offset is 20, so the bounds span x 20 to 100 and are 80
            // tall.
            offset = (view.tv_circle_head.getWidth() - view.tv_circle_head.getHeight()) / 2;
        }

        GradientDrawable gd = view.getTextBackgroundDrawable();

        // textColor, when set, overrides the colour derived from the text; Color.parseColor throws
        // IllegalArgumentException on an unparseable string.
        if (view.textColor != null) {
            gd.setColor(Color.parseColor(view.textColor));
        } else {
            gd.setColor(Color.parseColor(color));
        }

        gd.setBounds(offset, 0, view.tv_circle_head.getHeight() + offset,
                view.tv_circle_head.getHeight());
        gd.setCornerRadius(view.getTextBackgroundDrawableCornerRadius());
    }
}
