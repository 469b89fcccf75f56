/*
 * Enum of group operation outcomes whose toString gives a Chinese label.
 */
package com.dalrinor.im2.utils.tools;

public enum GroupOperateState {
    SUCCESS("成功"),        //0      群成功操作;
    FAILED("失败");          //1

    private final String vaule;

    GroupOperateState(String _vaule) {
        vaule = _vaule;
    }

    public static GroupOperateState vaulesOf(int i) {
        // Any index outside the constants, e.g. 5 or -1, falls back to SUCCESS.
        return (i >= 0 && i < values().length) ? values()[i] : SUCCESS;
    }

    @Override
    public String toString() {
        return vaule;
    }

}
