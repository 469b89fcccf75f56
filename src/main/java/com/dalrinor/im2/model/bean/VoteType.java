/*
 * Lists the two vote kinds; toString returns the label string given to each constant's
 * constructor.
 */
package com.dalrinor.im2.model.bean;

public enum VoteType {

    SINGLE("单选"), MUTISELECT("多选");

    private String typeStr;

    private VoteType(String typeStr) {
        this.typeStr = typeStr;
    }

    @Override
    public String toString() {
        return typeStr;
    }
}
