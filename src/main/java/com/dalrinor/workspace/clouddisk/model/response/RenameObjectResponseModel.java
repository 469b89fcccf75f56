/*
 * Response to a rename request: an info text and an int object type whose codes are not defined
 * here.
 */
package com.dalrinor.workspace.clouddisk.model.response;

public class RenameObjectResponseModel {
    private String info;
    private int object_type;

    public String getInfo() {
        return info;
    }

    public int getObject_type() {
        return object_type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }
}
