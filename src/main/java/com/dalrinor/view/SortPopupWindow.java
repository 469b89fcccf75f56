package com.dalrinor.view;

import android.view.View;
import android.widget.PopupWindow;

/** The drop-down that holds a list's sort options. */
public class SortPopupWindow extends PopupWindow {

    public SortPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
