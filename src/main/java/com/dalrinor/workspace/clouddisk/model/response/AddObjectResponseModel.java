package com.dalrinor.workspace.clouddisk.model.response;

/**
 * Reply to adding a file: the kind of object that was created.
 */
public class AddObjectResponseModel {

    private int object_type;

    public int getObject_type() {
        return object_type;
    }
}
