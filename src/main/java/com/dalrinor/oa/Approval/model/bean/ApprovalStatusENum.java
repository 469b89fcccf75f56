/*
 * Maps approval status codes to a display icon, a code string, a label and a hex color. statusOf
 * turns a code from data into a constant and falls back to WRONG for anything unmatched. isStarted
 * tells whether a status differs from NOSTART.
 */
package com.dalrinor.oa.Approval.model.bean;

import com.dalrinor.R;

/**
 * 审批状态
 */
public enum ApprovalStatusENum {
    NOSTART(R.drawable.waiting, "1", "未审批", "#bbbbbb"),
    RUNNING(R.drawable.waiting, "2", "审批中", "#bbbbbb"),
    REJECT(R.drawable.reject_1, "3", "已驳回", "#ff3366"),
    COMPLETE(R.drawable.agreed_1, "4", "已通过", "#50d2c2"),
    CANCEL(R.drawable.withdraw, "5", "已撤回", "#bbbbbb"),
    TURNTO(R.drawable.withdraw, "6", "转审", "#bbbbbb"),
    DELETE(R.drawable.cancellation_1, "7", "已作废", "#bbbbbb"),
    WRONG(R.drawable.reject_1, "", "未知状态", "#ff3366");

    private int drawable;
    private String code;
    private String name;
    private String color;
    private final String STATUS_NO_PASS = "未通过";

    ApprovalStatusENum(int drawable, String code, String name, String color) {
        this.drawable = drawable;
        this.code = code;
        this.name = name;
        this.color = color;
    }

    /**
     * Scans the constants in declaration order and calls equals on the constant's code, so a null
     * argument matches nothing and returns WRONG. For example "4" gives COMPLETE and "9" gives
     * WRONG.
     */
    public static ApprovalStatusENum statusOf(String code) {
        for (ApprovalStatusENum state : values()) {
            if (state.code.equals(code)) return state;
        }
        return WRONG;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }

    /**
     * Enum constants are single shared instances, so a new color applies to every use of that
     * status across the process.
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Compares codes, so it is false only for NOSTART and true for every other constant, including
     * WRONG.
     */
    public boolean isStarted() {
        return !NOSTART.code.equals(code);
    }

    /**
     * Returns exactly what getName returns.
     */
    public String getNameByMain() {
        return getName();
    }
}
