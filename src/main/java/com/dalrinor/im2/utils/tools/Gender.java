/*
 * Enum whose toString gives a Chinese gender label.
 */
package com.dalrinor.im2.utils.tools;

public enum Gender {
    Female("女"),      //0
    Male("男");      //1

    private final String v;

    private Gender(String v) {
        this.v = v;
    }

    @Override
    public String toString() {
        return v;
    }

    /**
     * Maps 0 to Female and 1 to Male by ordinal; null or any other number falls back to Female.
     */
    public final static Gender valueOf(Integer i) {
        if (i == null) return Female;
        if (i < 0 || i > 1) return Female;
        return Gender.values()[i];
    }
}
