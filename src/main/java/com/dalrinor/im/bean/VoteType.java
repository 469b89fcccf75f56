/*
 * Single or multi choice for a vote, each constant carrying a display label.
 */
package com.dalrinor.im.bean;

/**
 * 投票类型
 */

public enum  VoteType {
    SINGLE("单选"),
    MUTISELECT("多选");

    private VoteType(String s) {
        typeStr = s;
    }

    private String typeStr;

    @Override
    public String toString() {
        // Returns the Chinese label, not the constant name, so code needing a stable key should
        // use name().
        return typeStr;
    }
}
