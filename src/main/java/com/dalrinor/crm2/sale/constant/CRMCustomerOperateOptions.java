/*
 * Defines eight options, each with a display label, an int code and a color resource id.
 * CustomerDelete uses red_light. The first two codes are swapped relative to declaration order.
 * Unlike getters alone, the setters here change the shared constants at runtime.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CRMCustomerOperateOptions {
    CustomerChange("转交客户", 2, R.color.black),
    CooperatorSetting("设置参与人", 1, R.color.black),
    CustomerOwnerSetting("设置负责人", 3, R.color.black),
    CustomerGroupSetting("管理所属分组", 4, R.color.black),
    BackToOpenSea("退回公海", 5, R.color.black),
    ChangeToWhiteList("转入白名单", 6, R.color.black),
    CustomerDelete("删除客户", 7, R.color.red_light),
    Cancel("取消", 8, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    CRMCustomerOperateOptions(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Matches the current code, so the result follows any earlier setCode call; code 1 gives
     * CooperatorSetting unless changed.
     */
    public static CRMCustomerOperateOptions getValueOfCode(int code) {
        for (int i = 0; i < CRMCustomerOperateOptions.values().length; i++) {
            if (CRMCustomerOperateOptions.values()[i].getCode() == code) {
                return CRMCustomerOperateOptions.values()[i];
            }
        }
        return null;
    }

    /**
     * Uses declaration order: position 0 gives CustomerChange, whose code is 2.
     */
    public static CRMCustomerOperateOptions getValueOfPosition(int position) {
        if (position >= 0 && position < CRMCustomerOperateOptions.values().length) {
            return CRMCustomerOperateOptions.values()[position];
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
     * Each enum constant is a single shared instance, so this change is seen by every caller and
     * also alters what getValueOfCode matches.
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
