/*
 * Holds a customer record with recycle details in private fields behind getters and setters.
 * Beside its own id and name it carries the primary contact's id, name and mobile, the owner, the
 * last activity time, and the same update_uid, update_time, relation_id and comment fields found
 * in RecycleCommonFilterBean. Each of its twelve fields has exactly one getter and one setter, and
 * none of them validates its value. Unlike most beans here it does not implement Serializable.
 */
package com.dalrinor.crm2.sale.model.bean;

public class RecycleCustomerBean {

    private long id;
    private String name;
    private long last_active_time;
    private long insert_time;
    /**
     * The primary contact is stored flat as id, name and mobile rather than as a nested object,
     * and each of the three is set on its own.
     */
    private long primary_contact_id;
    private String primary_contact_name;

    private String primary_contact_mobile;
    private long owner_uid;
    private long update_time;
    private long update_uid;
    private long relation_id;
    private String comment;

    public String getComment() {
        return comment;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getLast_active_time() {
        return last_active_time;
    }

    public String getName() {
        return name;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public long getPrimary_contact_id() {
        return primary_contact_id;
    }

    public String getPrimary_contact_mobile() {
        return primary_contact_mobile;
    }

    public String getPrimary_contact_name() {
        return primary_contact_name;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public long getUpdate_uid() {
        return update_uid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setLast_active_time(long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setPrimary_contact_id(long primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    public void setPrimary_contact_mobile(String primary_contact_mobile) {
        this.primary_contact_mobile = primary_contact_mobile;
    }

    public void setPrimary_contact_name(String primary_contact_name) {
        this.primary_contact_name = primary_contact_name;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(long update_uid) {
        this.update_uid = update_uid;
    }
}
