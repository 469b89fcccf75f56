/*
 * Maps blood types to integer codes and display names, with lookups in both directions that fall
 * back to NULL when nothing matches.
 */
package com.dalrinor.im.model;

public enum BloodTypeEnum {
    NULL(0,"未填"),
    A(1,"A"),
    B(2,"B"),
    AB(3,"AB"),
    O(4,"O"),
    OTHER(5,"其他");

    private final int code;
    private final String statusName;

    BloodTypeEnum(int code, String statusName) {
        this.code = code;
        this.statusName = statusName;
    }

    /**
     * Scans values() in order; for example statusOf(3) gives AB, and statusOf(9) gives NULL.
     */
    public static BloodTypeEnum statusOf(int code) {
        for (BloodTypeEnum bte : BloodTypeEnum.values()) {
            if (bte.code == code)
                return bte;
        }

        return NULL;
    }

    /**
     * Matches the display name exactly and case-sensitively; statusOf(null) gives NULL because
     * equals(null) is false.
     */
    public static BloodTypeEnum statusOf(String name) {
        for (BloodTypeEnum bte : BloodTypeEnum.values()) {
            if (bte.statusName.equals(name))
                return bte;
        }

        return NULL;
    }

    public int code() {

        return code;
    }

    public String statusName() {

        return statusName;
    }
}
