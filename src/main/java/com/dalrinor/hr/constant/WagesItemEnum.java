/*
 * Per-item send status with codes from -2 to 3, each paired with a display name and a colour
 * resource. Lookups by code go through getWagesEnum, which walks values() in declaration order and
 * returns CONFIRMED when no code matches. Codes 2 and 3 use the same numbers as WagesEnum, and
 * SalaryResendListener writes UNCONFIRMED's code after a successful resend.
 */
package com.dalrinor.hr.constant;

import com.dalrinor.R;

public enum WagesItemEnum {

    SEND_REVOKE("已撤回",-2, R.color.hr_send_error),
    SEND_ERROR("发送失败",-1, R.color.hr_send_error),
    /**
     * Uses the Transparent colour, so getBgWithStatus(0) yields a transparent background rather
     * than a tinted one.
     */
    UN_SEND("未发送",0, R.color.Transparent),
    SENDING("发送中", 1, R.color.hr_sending),
    UNCONFIRMED("已发送，未确认",2, R.color.hr_un_confirm),
    CONFIRMED("已确认", 3,R.color.hr_confirm),;



    private String statusName;
    private int statusCode;
    private int color;


    WagesItemEnum(String statusName, int statusCode, int color) {
        this.statusName = statusName;
        this.statusCode = statusCode;
        this.color = color;
    }

    public static int getBgWithStatus(int statusCode){
        return getWagesEnum(statusCode).getColor();
    }


    public static String getNameWithStatus(int statusCode){
            return getWagesEnum(statusCode).getStatusName();
    }


    /**
     * Example: code 1 returns SENDING, but 5 or any other unlisted code returns CONFIRMED, so an
     * unexpected code is displayed as confirmed.
     */
    public static WagesItemEnum getWagesEnum(int statusCode){
        for (int i = 0; i < WagesItemEnum.values().length; i++) {
            WagesItemEnum wagesEnum = WagesItemEnum.values()[i];
            if (wagesEnum.getStatusCode() == statusCode) {
                return wagesEnum;
            }
        }
        return WagesItemEnum.CONFIRMED;
    }

    public int getColor() {
        return color;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }
}
