/*
 * Holds a badge count for one module type, and UnreadBean carries a list of these. Both fields
 * read as 0 until they are set.
 */
package com.dalrinor.customstage.model.bean;

public class BadgeBean {
    private int count;
    private int moduleType;

    public int getCount() {
        return count;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
