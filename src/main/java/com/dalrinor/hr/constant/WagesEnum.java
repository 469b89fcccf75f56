/*
 * Maps a confirmation status code (3 confirmed, 2 unconfirmed) to a display tag and a colour
 * resource. getWagesEnum scans values() in declaration order and falls back to CONFIRMED for any
 * unknown code, so getBgWithStatus and getTagWithStatus never return null.
 */
package com.dalrinor.hr.constant;

import com.dalrinor.R;

public enum WagesEnum {
    CONFIRMED("已确认", 3,R.color.hr_confirm),
    UNCONFIRMED("未确认",2, R.color.hr_send_error),;

    private String tag;
    private int status;
    private int color;


    WagesEnum(String tag, int status,int color) {
        this.tag = tag;
        this.status = status;
        this.color  = color;
    }

    public static int getBgWithStatus(int status){
        return getWagesEnum(status).getColor();
    }


    public static String getTagWithStatus(int status){
            return getWagesEnum(status).getTag();
    }


    /**
     * Example: status 2 returns UNCONFIRMED, while 0 or -1 fall through to CONFIRMED and get its
     * tag and colour.
     */
    public static WagesEnum getWagesEnum(int status){
        for (int i = 0; i < WagesEnum.values().length; i++) {
            WagesEnum wagesEnum = WagesEnum.values()[i];
            if (wagesEnum.getStatus() == status) {
                return wagesEnum;
            }
        }
        return WagesEnum.CONFIRMED;
    }

    public int getColor() {
        return color;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }
}
