package com.telnozo.view.pupuWindow;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** One row of a PopuJar: its action id, title, optional icon, size and text style. */
public class PopuItem {

    final int actionId;
    final String title;
    final Drawable icon;
    final int width;
    final int height;
    int gravity = Gravity.CENTER_VERTICAL | Gravity.START;
    int textSize = 15;
    int textColor = 0xff333333;
    int backgroundColor = 0;

    public PopuItem(int actionId, String title, Drawable icon, int width, int height) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
