/*
 * Protocol body for a change of group creator. It carries the previous creator, the new creator
 * and the operator as plain strings set and read through accessors.
 */
package com.dalrinor.im.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

/**
 * 群管理员
 */
public class GroupManager  extends IMBodyPackage {

    private String oldCreator;
    private String newCreator;

    /**
     * 操作人
     */
    private String operator;

    public String getOldCreator() {
        return oldCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    public String getNewCreator() {
        return newCreator;
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
