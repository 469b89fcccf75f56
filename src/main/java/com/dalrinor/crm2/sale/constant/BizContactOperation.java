/*
 * Defines five fixed options, each with a display label, an int code and a color resource id.
 * ContactRelease uses red_light and the others use black. Lookups by code or by position return
 * null when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum BizContactOperation {
    ContactModify("编辑", 0, R.color.black),
    ContactSetPrimary("设为主要联系人", 1, R.color.black),
    ContactInsertIntoLocle("保存本地通讯录", 2, R.color.black),
    ContactRelease("解除关联", 3, R.color.red_light),
    Cancel("取消", 4, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    BizContactOperation(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Linear scan; returns null for a code outside 0 to 4.
     */
    public static BizContactOperation getValueOfCode(int code) {
        for (int i = 0; i < BizContactOperation.values().length; i++) {
            if (BizContactOperation.values()[i].getCode() == code) {
                return BizContactOperation.values()[i];
            }
        }
        return null;
    }

    /**
     * Codes here equal declaration positions, so getValueOfPosition(3) and getValueOfCode(3) both
     * give ContactRelease.
     */
    public static BizContactOperation getValueOfPosition(int position) {
        if (position >= 0 && position < BizContactOperation.values().length) {
            return BizContactOperation.values()[position];
        }
        return null;
    }

    /**
     * get accessor
     */
    public int getCode() {
        return code;
    }

    /**
     * get accessor
     */
    public int getColor() {
        return color;
    }

    /**
     * get accessor
     */
    public String getName() {
        return name;
    }


}
