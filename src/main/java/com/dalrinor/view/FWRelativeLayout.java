/*
 * Overrides both inset callbacks, the WindowInsets one on API 20 and up and the Rect one on 19 and
 * up. With fitsSystemWindows on, each zeroes the left, top and right insets before RelativeLayout
 * applies them. Both overrides are final, so subclasses cannot change this.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * When fitsSystemWindows is true, only the bottom system window inset is applied,
 * so the layout can extend under the status bar.
 */
public class FWRelativeLayout extends RelativeLayout {

    public FWRelativeLayout(Context context) {
        super(context);
    }

    public FWRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FWRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // With fitsSystemWindows off, the insets are returned as received and the superclass never
        // sees them.
        if (Build.VERSION.SDK_INT >= 20 && getFitsSystemWindows()) {
            return super.onApplyWindowInsets(insets
                    .replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            return insets;
        }
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before the superclass reads it; below API 19 it passes
        // through unchanged.
        if (Build.VERSION.SDK_INT >= 19 && getFitsSystemWindows()) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
