package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * Recycle-bin row for a contact; relation_id is the contact id.
 */
public class RecycleContactBean implements Serializable {
    private long id;
    private long relation_id;
    private String name;
    private String mobile;
    private String email;
    private long customer_id;
    private String customer_name;
    private String comment;
    private long owner_uid;
    private long update_time;
    private long update_uid;

    public long getId() {
        return id;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getComment() {
        return comment;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public long getUpdate_uid() {
        return update_uid;
    }
}
