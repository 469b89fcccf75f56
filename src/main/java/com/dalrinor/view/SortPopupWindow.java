package com.dalrinor.view;

import android.view.View;
import android.widget.PopupWindow;

/** The drop-down that holds a list's sort options. */
public class SortPopupWindow extends PopupWindow {

    public SortPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /** Drops down from the anchor's bottom edge, as high as the room below it at most (a taller one is moved up over the anchor). */
    @Override
    public void showAsDropDown(View anchor) {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        setHeight(Math.min(getHeight(), anchor.getRootView().getHeight() - at[1] - anchor.getHeight()));
        super.showAsDropDown(anchor);
    }
}
