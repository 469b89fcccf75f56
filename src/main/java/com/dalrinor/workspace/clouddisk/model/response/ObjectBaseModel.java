package com.dalrinor.workspace.clouddisk.model.response;

/**
 * The details of one file or folder.
 */
public class ObjectBaseModel {

    private String name;

    public String getName() {
        return name;
    }
}
