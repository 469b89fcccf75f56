/*
 * Maps each approval status code, the strings "1" to "7", to a drawable resource and a display
 * name. WRONG, with an empty code, is the fallback.
 */
package com.dalrinor.oa.Approval.bean;

import com.dalrinor.R;

public enum ApprovalStatusENum {
    NOSTART(R.drawable.waiting,"1","未审批"),
    RUNNING(R.drawable.waiting,"2","审批中"),
    REJECT(R.drawable.reject_1,"3","已驳回"),
    COMPLETE(R.drawable.agreed_1,"4","已通过"),
    CANCEL(R.drawable.withdraw,"5","已撤回"),
    TURNTO(R.drawable.withdraw,"6","转审"),
    DELETE(R.drawable.cancellation_1,"7","作废"),
    WRONG(R.drawable.reject_1,"","未知状态");
    private String name;
    private String code;
    private int drawable;
    private final String STATUS_NO_PASS = "未通过";
    /**
     * Arguments come in the order drawable resource, code, display name.
     */
    ApprovalStatusENum(int i,String code,String name){
        this.drawable = i;
        this.code = code;
        this.name = name;

    }

    /**
     * A linear scan with exact string equality. A null or unmatched code falls through to WRONG,
     * and an empty string also maps to WRONG because that is its code.
     */
    public static ApprovalStatusENum statusOf(String code) {
        ApprovalStatusENum[]  enums = values();
        for (ApprovalStatusENum value : enums) {
            if (value.code.equals(code)) {
                return value;
            }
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

    /**
     * True for every constant except NOSTART, including WRONG.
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
