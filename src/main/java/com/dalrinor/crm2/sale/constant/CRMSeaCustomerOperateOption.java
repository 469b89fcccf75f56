/*
 * Defines five fixed options, each with a display label, an int code and a color resource id.
 * CustomerDelete uses red_light and the rest use black. Lookups by code or by position return null
 * when nothing matches.
 */
package com.dalrinor.crm2.sale.constant;

import com.dalrinor.R;

public enum CRMSeaCustomerOperateOption {
    CustomerReserve( "分配客户", 0, R.color.black),
    CustomerTurnToOtherSea( "转移到其他公海", 1, R.color.black),
    CustomerMoveInWhite( "转入白名单", 2, R.color.black),
    CustomerDelete( "删除客户", 3, R.color.red_light),
    Cancel( "取消", 4, R.color.black);
    private String name;

    private int code;

    /**
     * An R.color resource id, not a packed color value.
     */
    private int color;

    CRMSeaCustomerOperateOption(String name, int code, int color){
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /**
     * Linear scan; returns null for any code outside 0 to 4.
     */
    public static CRMSeaCustomerOperateOption getValueOfCode(int code) {
        for (int i = 0; i < CRMSeaCustomerOperateOption.values().length; i++) {
            if (CRMSeaCustomerOperateOption.values()[i].getCode() == code) {
                return CRMSeaCustomerOperateOption.values()[i];
            }
        }
        return null;
    }

    /**
     * Codes equal positions here, so position 3 and code 3 both give CustomerDelete.
     */
    public static CRMSeaCustomerOperateOption getValueOfPosition(int position) {
        if (position >= 0 && position < CRMSeaCustomerOperateOption.values().length) {
            return CRMSeaCustomerOperateOption.values()[position];
        }
        return null;
    }

    /**
     * get accessor
     */
    public int getCode(){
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
    public String getName(){
        return name;
    }


}
