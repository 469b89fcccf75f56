/*
 * Body package extending IMBodyPackage that records a change of group creator: old creator, new
 * creator and operator. All three are filled through setters after the no-arg constructor.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

public class GroupManager extends IMBodyPackage {
    private String oldCreator;
    private String newCreator;
    private String operator;


    /**
     * Leaves all three fields null until they are set.
     */
    public GroupManager() {

    }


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
