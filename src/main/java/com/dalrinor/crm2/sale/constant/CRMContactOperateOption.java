/*
 * Defines five fixed options, each with a display label, an int code and a color resource id.
 * ContactDelete uses red_light. Codes do not follow declaration order, so lookup by code and
 * lookup by position can return different constants.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum  CRMContactOperateOption {
    ContactModify("编辑", 0, R.color.black),
    ContactSetPrimary("设为主要联系人", 1, R.color.black),
    ContactInsertIntoLocle("保存本地通讯录", 4, R.color.black),
    ContactDelete("删除联系人", 2, R.color.red_light),
    Cancel("取消", 3, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    CRMContactOperateOption(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Matches the stored code, not the position: code 2 gives ContactDelete and code 4 gives
     * ContactInsertIntoLocle.
     */
    public static CRMContactOperateOption getValueOfCode(int code) {
        for (int i = 0; i < CRMContactOperateOption.values().length; i++) {
            if (CRMContactOperateOption.values()[i].getCode() == code) {
                return CRMContactOperateOption.values()[i];
            }
        }
        return null;
    }

    /**
     * Uses declaration order: position 2 gives ContactInsertIntoLocle, whose code is 4. A code
     * must not be passed here. Out of range gives null.
     */
    public static CRMContactOperateOption getValueOfPosition(int position) {
        if (position >= 0 && position < CRMContactOperateOption.values().length) {
            return CRMContactOperateOption.values()[position];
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
