package com.dalrinor.workspace.oa.model.bean;

/**
 * A default copy recipient of an approval form: a user or a department id and its type.
 */
public class ApprovalCCResponse {

    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
