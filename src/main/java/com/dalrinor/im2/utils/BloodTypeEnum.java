package com.dalrinor.im2.utils;

/**
 * Maps blood-type codes and display names to constants, with NULL as the unfilled default returned
 * by both lookups.
 */
public enum BloodTypeEnum {
    NULL           (0,"未填"),
    A              (1, "A"),
    B              (2, "B"),
    AB             (3, "AB"),
    O              (4, "O"),
    OTHER          (5, "其他");

    private final int code;
    private final String statusName;
    BloodTypeEnum(int code, String name){
        this.code = code;
        this.statusName = name;
    }
    /**
     * Scans by code; any unknown number, such as 9, yields NULL rather than null.
     */
    public static BloodTypeEnum statusOf(int number) {
        for (BloodTypeEnum e : BloodTypeEnum.values()) {
            if (e.code == number) {
                return e;
            }
        }
        return NULL;
    }

    public int code(){
        return code;
    }

    public String statusName(){
        return statusName;
    }

    /**
     * Exact, case-sensitive match on the display name; a null or unknown name yields NULL.
     */
    public static BloodTypeEnum statusOf(String name) {
        for (BloodTypeEnum e : BloodTypeEnum.values()) {
            if (e.statusName.equals(name)) {
                return e;
            }
        }
        return NULL;
    }

}
