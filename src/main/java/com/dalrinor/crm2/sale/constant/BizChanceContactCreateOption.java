/*
 * Defines a fixed set of three options, each with a display label, an int code and a color
 * resource id. Callers map a code or a list position back to a constant, and get null when nothing
 * matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum BizChanceContactCreateOption {
    RelevantCustomerContact("关联客户联系人", 1, R.color.black),
    CreateBizChanceContact("新增", 2, R.color.black),
    Cancel("取消", 3, R.color.black);

    private String name;
    private int code;
    /**
     * Holds an R.color resource id, not an ARGB value; it must be resolved through Resources
     * before painting.
     */
    private int color;

    BizChanceContactCreateOption(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Linear scan over values(); returns null when no constant has the given code.
     */
    public static BizChanceContactCreateOption getValueOfCode(int code) {
        for (int i = 0; i < BizChanceContactCreateOption.values().length; i++) {
            if (BizChanceContactCreateOption.values()[i].getCode() == code) {
                return BizChanceContactCreateOption.values()[i];
            }
        }
        return null;
    }

    /**
     * Position is the declaration index, which here equals code minus one: position 1 and code 2
     * both give CreateBizChanceContact. A position out of range gives null.
     */
    public static BizChanceContactCreateOption getValueOfPosition(int position) {
        if (position >= 0 && position < BizChanceContactCreateOption.values().length) {
            return BizChanceContactCreateOption.values()[position];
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
