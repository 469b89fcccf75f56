/*
 * Defines seven fixed options, each with a display label, an int code and a color resource id.
 * DeleteBizChance uses red_light and the rest use black. Lookups go by code or by position and
 * return null when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum BizChanceTab {
    ChanceOwner("变更负责人", 1, R.color.black),
    SetCooperator("设置参与人", 2, R.color.black),
    ChangeProcess("变更销售流程", 3, R.color.black),
    AddOrder("新建订单", 4, R.color.black),
    RemindOpp("提醒", 5, R.color.black),
    DeleteBizChance("删除商机", 6, R.color.red_light),
    Cancel("取消", 7, R.color.black);
    private String name;
    private int code;
    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    BizChanceTab(String name, int code, int color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Linear scan; returns null for an unknown code such as 0.
     */
    public static BizChanceTab getValueOfCode(int code) {
        for (int i = 0; i < BizChanceTab.values().length; i++) {
            if (BizChanceTab.values()[i].getCode() == code) {
                return BizChanceTab.values()[i];
            }
        }
        return null;
    }

    /**
     * Position is code minus one here: position 5 and code 6 both give DeleteBizChance.
     */
    public static BizChanceTab getValueOfPosition(int position) {
        if (position >= 0 && position < BizChanceTab.values().length) {
            return BizChanceTab.values()[position];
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
