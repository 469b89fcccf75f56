package com.dalrinor.user.controller.bean;

/**
 * Values of a department's system_type: the department of members not yet placed, and the
 * department of members who have left.
 */
public enum DepartmentSystemType {
    UNDISTRIBUTED(3),
    DIMISSION(4);

    private final int typeId;

    DepartmentSystemType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
