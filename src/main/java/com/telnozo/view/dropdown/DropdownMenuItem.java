package com.telnozo.view.dropdown;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** One row of a DropdownMenu (any of the three BaseDropdownMenus): its id, title, optional icon, size and text style. */
public class DropdownMenuItem {

    final int id;
    final String title;
    final Drawable icon;
    int width;
    int height;
    int gravity = Gravity.CENTER_VERTICAL | Gravity.START;
    int textColor = 0xff333333;

    public DropdownMenuItem(int id, String title, Drawable icon, int width, int height) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
