package com.telnozo.view.popup;

import android.graphics.drawable.Drawable;

/** One row of this package's DropdownMenu: the row of com.telnozo.view.dropdown. */
public class DropdownMenuItem extends com.telnozo.view.dropdown.DropdownMenuItem {

    public DropdownMenuItem(int id, String title, Drawable icon, int width, int height) {
        super(id, title, icon, width, height);
    }
}
