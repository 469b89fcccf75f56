package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * Recycle-bin row for a sales activity (follow-up); relation_id is the activity id.
 */
public class RecycleFollowBean implements Serializable {
    private long id;
    private long relation_id;
    private long customer_id;
    private String customer_name;
    private String comment;
    private String content;
    private long create_uid;
    private long owner_uid;
    private long update_time;
    private long update_uid;

    public long getId() {
        return id;
    }

    public long getRelation_id() {
        return relation_id;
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

    public String getContent() {
        return content;
    }

    public long getCreate_uid() {
        return create_uid;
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
