package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * A cc receiver of an approval: the id of a user (or department) and its type.
 */
public class ApprovalCopyMan implements Serializable {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
