/*
 * Enum of two text colors, each holding a color resource id.
 */
package com.dalrinor.oa.utils;

import com.dalrinor.R;

public enum TextColor {
    flat_light_red(R.color.flat_light_red),
    blue_light(R.color.blue_light);

    private final int vaule;


    private TextColor(int _vaule) {
        this.vaule = _vaule;
    }

    public int value() {
        return vaule;
    }

    @Override
    public String toString() {
        return "" + vaule;
    }

    /**
     * Looks up by ordinal. For example, 1 gives blue_light, while 5 or -1 fall back to
     * flat_light_red.
     */
    public static TextColor vaulesOf(int i) {
        return 0 <= i && i < values().length ? values()[i] : flat_light_red;
    }

}
