/*
 * Lists five workspace module types, each pairing a numeric code with a Chinese display name that
 * getModuleTypeName returns.
 */
package com.dalrinor.workspace.bean;

public enum WorkspaceModuleType {

    TYPE_WORK_MANAGER(1, "工作"),
    TYPE_BUSINESS(2, "业务"),
    TYPE_OPERATE(3, "经营"),
    TYPE_HR(4, "人事"),
    TYPE_DATA(5, "数据");

    private String name;
    private int code;

    WorkspaceModuleType(int code, String moduleName) {
        this.name = moduleName;
        this.code = code;
    }

    public String getModuleTypeName() {
        return this.name;
    }
}
