/*
 * Two vote modes, each carrying a display label that toString returns instead of the constant
 * name.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public enum VoteType {
    SINGLE("单选"),
    MUTISELECT("多选");
    /**
     * Set once from the constructor argument, and the only value toString exposes.
     */
    private String typeStr;
    VoteType(String type){
       this.typeStr = type;
    }

    @Override
    public String toString(){
        return this.typeStr;
    }
}
