/*
 * Estimates the soft keyboard height on each global layout pass as the display height in pixels
 * minus the bottom of the window's visible frame, and reports changes to the subclass's
 * onKeyboardVisibilityChanged. It only receives calls after being added to a ViewTreeObserver. The
 * last reported height, kept in keyboardHeight, filters out repeated passes: a new positive
 * difference reports shown with bounds, and a return to exactly zero reports hidden.
 */
package com.dalrinor.common.prefs;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Monitor the height of soft keyboard
 */
public abstract class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private int keyboardHeight = 0;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private final Rect visibleFrame = new Rect();
    private DisplayMetrics displayMetrics;
    private View view;

    public KeyboardHeightListener(View view) {
        if (view == null) {
            throw new NullPointerException("view is null");
        }
        displayMetrics = view.getContext().getResources().getDisplayMetrics();
        this.view = view;
    }

    public abstract void onKeyboardVisibilityChanged(boolean shown, @Nullable KeyboardBounds bounds);

    private void notifyVisibilityChanged(boolean shown, @Nullable KeyboardBounds bounds) {
        this.onKeyboardVisibilityChanged(shown, bounds);
    }

    public static class KeyboardBounds {
        public double bottom;
        public double keyboardHeight;
        public double width;
        public double left;
    }

    @Override
    public void onGlobalLayout() {
        final View rootView = view.getRootView();
        if (rootView == null) {
            return;
        }

        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        // Example: heightPixels 1920 and a visible bottom of 1100 give 820, which is reported as
        // shown. A later 900 is reported again with the new height, and a negative difference is
        // never reported.
        int heightDiff = displayMetrics.heightPixels - visibleFrame.bottom;
        if (keyboardHeight != heightDiff && heightDiff > 0) {
            keyboardHeight = heightDiff;
            KeyboardBounds keyboardBounds = new KeyboardBounds();
            keyboardBounds.left = visibleFrame.left;
            keyboardBounds.bottom = visibleFrame.bottom;
            keyboardBounds.width = visibleFrame.width();
            keyboardBounds.keyboardHeight = keyboardHeight;
            notifyVisibilityChanged(true, keyboardBounds);
        } else if (keyboardHeight != 0 && heightDiff == 0) {
            keyboardHeight = heightDiff;
            notifyVisibilityChanged(false, null);
        }
    }
}
