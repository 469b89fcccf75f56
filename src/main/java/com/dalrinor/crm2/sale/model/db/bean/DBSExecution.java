/*
 * A serializable execution record holding customer and form ids, a form name, praise and comment
 * counts, timestamps and user ids in fields inherited from DBExecution. Values pass through
 * unchanged: setters assign the field and most getters return it. The custom-fields and form-rule
 * getters and toString instead hand off to DBExecution's versions. Instances start empty, with
 * only an id, or with all fifteen constructor values at once.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSExecution extends DBExecution implements Serializable{

    public DBSExecution() {}


    public Integer getComment_count() {
        return comment_count;
    }

    @Override
    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    @Override
    public Long getCompany_id() {
        return company_id;
    }

    @Override
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    @Override
    public Long getCreate_uid() {
        return create_uid;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    /**
     * Reads through DBExecution's getter, while setCustomFields assigns the field directly.
     * formRule follows the same pattern.
     */
    @Override
    public String getCustomFields() {
        return super.getCustomFields();
    }

    @Override
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    @Override
    public Long getCustomer_id() {
        return customer_id;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String getFormRule() {
        return super.getFormRule();
    }

    @Override
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    @Override
    public Long getForm_id() {
        return form_id;
    }

    @Override
    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    @Override
    public String getForm_name() {
        return form_name;
    }

    @Override
    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    @Override
    public Long getIcon_id() {
        return icon_id;
    }

    @Override
    public void setIcon_id(Long icon_id) {
        this.icon_id = icon_id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Times here are Long, while DBSCustomer keeps its insert and update times as String. Values
     * cannot be copied between the two beans without conversion.
     */
    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * is_praise and praise_count are independent. Setting the flag does not change the count.
     */
    @Override
    public Boolean getIs_praise() {
        return is_praise;
    }

    @Override
    public void setIs_praise(Boolean is_praise) {
        this.is_praise = is_praise;
    }

    @Override
    public Integer getPraise_count() {
        return praise_count;
    }

    @Override
    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    @Override
    public Long getUpdate_time() {
        return update_time;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public Long getUpdate_uid() {
        return update_uid;
    }

    @Override
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Adds nothing to DBExecution's toString, so the text comes entirely from that method.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public DBSExecution(Long id) {
        this.id = id;
    }

    /**
     * Assigns all fifteen values with no checks. The first eight parameters are all Long, so a
     * swap such as insert_time with update_time compiles and stores each in the other's field.
     */
    public DBSExecution(Long id, Long customer_id, Long form_id, Long insert_time, Long update_time, Long company_id, Long create_uid, Long update_uid, String customFields, String formRule, Integer praise_count, Integer comment_count, Boolean is_praise, String form_name, Long icon_id) {
        this.id = id;
        this.customer_id = customer_id;
        this.form_id = form_id;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.company_id = company_id;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.customFields = customFields;
        this.formRule = formRule;
        this.praise_count = praise_count;
        this.comment_count = comment_count;
        this.is_praise = is_praise;
        this.form_name = form_name;
        this.icon_id = icon_id;

    }
}
