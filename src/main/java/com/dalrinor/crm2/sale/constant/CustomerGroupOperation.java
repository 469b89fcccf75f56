/*
 * Defines four fixed options, each with a display label, an int code equal to its declaration
 * position, and the black color resource id. Lookups by code or by position return null when
 * nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CustomerGroupOperation {
    AddGroup("添加到分组", 0, R.color.black),
    TransferGroup("转移分组", 1, R.color.black),
    MoveOutGroup("移出分组", 2, R.color.black),
    Cancel("取消", 3, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    CustomerGroupOperation(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Linear scan; code 2 gives MoveOutGroup, and any code outside 0 to 3 gives null.
     */
    public static CustomerGroupOperation getValueOfCode(int code) {
        for (int i = 0; i < CustomerGroupOperation.values().length; i++) {
            if (CustomerGroupOperation.values()[i].getCode() == code) {
                return CustomerGroupOperation.values()[i];
            }
        }
        return null;
    }

    /**
     * Same result as getValueOfCode for the same number, since codes equal positions.
     */
    public static CustomerGroupOperation getValueOfPosition(int position) {
        if (position >= 0 && position < CustomerGroupOperation.values().length) {
            return CustomerGroupOperation.values()[position];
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
