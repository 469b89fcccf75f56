// Stands in for FlycoDialog's CornerUtils under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.c;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class a_2 {
    /** A solid drawable of the given color with rounded corners. */
    public static Drawable a(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
