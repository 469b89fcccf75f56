/*
 * Maps two constants to color resource ids, with lookup by ordinal and the id as the exposed
 * value.
 */
package com.dalrinor.workspace.utils;

import com.dalrinor.R;

public enum TextColor {
    flat_light_red(R.color.red_light),
    blue_light(R.color.blue_light);

    private final int vaule;

    TextColor(int vaule) {

        this.vaule = vaule;
    }

    /**
     * Any index outside the valid ordinals falls back to the first constant, so both -1 and 5 give
     * flat_light_red.
     */
    public static TextColor vaulesOf(int op) {
        if (op < 0 || op >= TextColor.values().length)
            op = 0;
        return TextColor.values()[op];
    }

    @Override
    public String toString() {
        // Returns the resource id as decimal text rather than the constant's name.
        return vaule + "";
    }

    public int value() {
        return vaule;
    }
}
