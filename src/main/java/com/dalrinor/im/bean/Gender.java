/*
 * Maps integer codes to gender values, each with a Chinese display label.
 */
package com.dalrinor.im.bean;

public enum Gender {
    UnKown("未设置"), Male("男"), Female("女");
    private final String v;

    Gender(String v) {
        this.v = v;
    }

    public String toString() {
        return v;
    }

    public static final Gender valueOf(Integer i) {
        // Indexes by ordinal, so 1 gives Male; null, negative or 3 and above give UnKown.
        return i == null || i < 0 || i >= Gender.values().length ? Gender.UnKown : Gender.values()[i];
    }
}
