package com.dalrinor.workspace.oa.model.bean;

import java.io.Serializable;

/**
 * A default copy recipient of an approval form: a user or a department id and its type.
 */
public class ApprovalCCResponse implements Serializable {

    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
