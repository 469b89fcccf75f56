/*
 * Defines nine filter options, each with a display label, an int code equal to its position, and
 * the black color resource id. Lookups go by code or by position. The setters can change the
 * shared constants at runtime, and that change affects later lookups by code.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CustomerLogSortModelOption {
    LogAll("全部", 0, R.color.black),
    LogCustomer("客户", 1, R.color.black),
    LogContact("联系人", 2, R.color.black),
    LogOrder("订单", 3, R.color.black),
    LogExecution("执行工作", 4, R.color.black),
    LogActive("跟进记录", 5, R.color.black),
    LogBusiness("商机", 6, R.color.black),
    LogFee("费用", 7, R.color.black),
    LogCancel("取消", 8, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    CustomerLogSortModelOption(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Matches the current code, so the result reflects any earlier setCode call; code 6 gives
     * LogBusiness unless changed.
     */
    public static CustomerLogSortModelOption getValueOfCode(int code) {
        for (int i = 0; i < CustomerLogSortModelOption.values().length; i++) {
            if (CustomerLogSortModelOption.values()[i].getCode() == code) {
                return CustomerLogSortModelOption.values()[i];
            }
        }
        return null;
    }

    /**
     * Uses declaration order and ignores codes; position 8 gives LogCancel, and a position out of
     * range gives null.
     */
    public static CustomerLogSortModelOption getValueOfPosition(int position) {
        if (position >= 0 && position < CustomerLogSortModelOption.values().length) {
            return CustomerLogSortModelOption.values()[position];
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

    /**
     * Each constant is a single shared instance, so this change is seen by every caller for the
     * rest of the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }


}
