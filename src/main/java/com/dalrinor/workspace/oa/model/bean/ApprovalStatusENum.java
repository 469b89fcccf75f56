/*
 * Maps approval status codes to display data. Each constant holds two drawable resource ids, a
 * code string, a display name and a hex color string, and statusOf finds a constant by its code.
 */
package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.R;

public enum  ApprovalStatusENum {
    NOSTART(R.drawable.waiting,"1","待审批","#FF965C",R.drawable.icon_n_approved),
    RUNNING(R.drawable.waiting,"2","审批中","#FF965C",R.drawable.icon_inapproval_),
    REJECT(R.drawable.reject_1,"3","已驳回","#F93D3D",R.drawable.icon_fail_),
    COMPLETE(R.drawable.agreed_1,"4","已通过","#31C6A5",R.drawable.icon_pass_),
    CANCEL(R.drawable.withdraw,"5","已撤回","#bbbbbb",R.drawable.icon_revoke),
    /**
     * TURNTO reuses the drawables and color of CANCEL.
     */
    TURNTO(R.drawable.withdraw,"6","转审","#bbbbbb",R.drawable.icon_revoke),
    DELETE(R.drawable.cancellation_1,"7","已作废","#9B9B9B",R.drawable.icon_cancel),
    WRONG(R.drawable.reject_1,"","未知状态","#F93D3D",R.drawable.icon_fail_);

    private int drawable;
    private String code;
    private String name;
    private String color;
    private int drawable2;

    ApprovalStatusENum(int drawable, String code, String name, String color, int drawable2) {
        this.drawable = drawable;
        this.code = code;
        this.name = name;
        this.color = color;
        this.drawable2 = drawable2;
    }

    /**
     * Scans the constants in declaration order, comparing code.equals(status). statusOf("3")
     * returns REJECT, and a null or unmatched code returns WRONG.
     */
    public static ApprovalStatusENum statusOf(String status) {
        for (ApprovalStatusENum approvalStatus : values()) {
            if (approvalStatus.code.equals(status)) {
                return approvalStatus;
            }
        }
        return WRONG;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getDrawable2() {
        return drawable2;
    }

    public String getName() {
        return name;
    }

    public String getNameByMain() {
        return getName();
    }

    /**
     * True for every constant except NOSTART, including WRONG.
     */
    public boolean isStarted() {
        return !NOSTART.code.equals(code);
    }

    /**
     * Enum constants are shared singletons, so setColor and setDrawable2 change that constant for
     * every caller in the process.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setDrawable2(int drawable2) {
        this.drawable2 = drawable2;
    }
}
