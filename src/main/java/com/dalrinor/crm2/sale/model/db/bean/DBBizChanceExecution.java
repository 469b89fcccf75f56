/*
 * Holds one execution record tied to a business-chance entry. It adds business_id and is_delete to
 * the fields inherited from DBExecution and exposes them through get/set pairs that read and write
 * the fields directly. The exceptions are getCustomFields and getFormRule, which return what
 * DBExecution's getters return, while their setters write the fields directly. Instances are built
 * empty, with only an id, or with all stored columns at once, and toString dumps the raw fields,
 * including custom_fields and form_rule, which nothing here sets.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Except for business_id and is_delete, the fields used here belong to DBExecution. No
 * serialVersionUID is declared, so the default one applies and changes with the class shape.
 */
public class DBBizChanceExecution extends DBExecution implements Serializable  {
    private Long business_id;
    /**
     * A wrapper flag declared in this subclass. It is null until the setter or the full
     * constructor assigns it, so code that unboxes it has to handle null.
     */
    private Boolean is_delete;
    public Long getBusiness_id() {
        return this.business_id;
    }
    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }
    public Integer getComment_count() {
        return this.comment_count;
    }
    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }
    public Long getCompany_id() {
        return this.company_id;
    }
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }
    public Long getCreate_uid() {
        return this.create_uid;
    }
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }
    /**
     * Reads through DBExecution's getter, not the customFields field, while the setter writes the
     * field directly, so whatever DBExecution.getCustomFields does applies to reads only.
     */
    public String getCustomFields() {
        return super.getCustomFields();
    }
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }
    public Long getCustomer_id() {
        return this.customer_id;
    }
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }
    /**
     * Same split as the custom fields: reads go through super, writes go straight to formRule.
     */
    public String getFormRule() {
        return super.getFormRule();
    }
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }
    /**
     * form_id, form_name and icon_id are stored independently, so changing form_id does not
     * refresh the name or the icon, and callers set them together.
     */
    public Long getForm_id() {
        return this.form_id;
    }
    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }
    public String getForm_name() {
        return this.form_name;
    }
    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }
    public Long getIcon_id() {
        return this.icon_id;
    }
    public void setIcon_id(Long icon_id) {
        this.icon_id = icon_id;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getInsert_time() {
        return this.insert_time;
    }
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }
    public Boolean getIs_delete() {
        return this.is_delete;
    }
    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }
    public Boolean getIs_importance() {
        return this.is_importance;
    }
    public void setIs_importance(Boolean is_importance) {
        this.is_importance = is_importance;
    }
    /**
     * is_praise is kept separate from praise_count, and nothing here adjusts the count when the
     * flag changes.
     */
    public Boolean getIs_praise() {
        return this.is_praise;
    }
    public void setIs_praise(Boolean is_praise) {
        this.is_praise = is_praise;
    }
    public Integer getPraise_count() {
        return this.praise_count;
    }
    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }
    public Long getUpdate_time() {
        return this.update_time;
    }
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
    public Long getUpdate_uid() {
        return this.update_uid;
    }
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Prints the raw fields, so customFields and formRule appear as stored rather than through
     * their getters, and form_rule and custom_fields from DBExecution appear through their own
     * toString. String values are single-quoted and not escaped.
     */
    @Override
    public String toString() {
        return "DBBizChanceExecution{" +
                "business_id=" + business_id +
                ", id=" + id +
                ", customer_id=" + customer_id +
                ", form_id=" + form_id +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", company_id=" + company_id +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", praise_count=" + praise_count +
                ", comment_count=" + comment_count +
                ", is_delete=" + is_delete +
                ", is_praise=" + is_praise +
                ", form_name='" + form_name + '\'' +
                ", icon_id=" + icon_id +
                ", is_importance=" + is_importance +
                ", form_rule=" + form_rule +
                ", custom_fields=" + custom_fields +
                '}';
    }

    public DBBizChanceExecution(){

    }

    /**
     * Sets only id; every other field stays null.
     */
    public DBBizChanceExecution(Long id) {
        this.id = id;
    }
    /**
     * The parameter order starts with id, customer_id, business_id, unlike DBBizChanceContact's
     * id, business_id, .... Both ids are Long, so a call written in the other bean's order
     * compiles and swaps the customer and business ids. is_delete sits near the end, between
     * icon_id and is_importance.
     */
    public DBBizChanceExecution(Long id, Long customer_id, Long business_id, Long form_id, Long insert_time, Long update_time, Long company_id, Long create_uid, Long update_uid, String customFields, String formRule, Integer praise_count, Integer comment_count, Boolean is_praise, String form_name, Long icon_id, Boolean is_delete, Boolean is_importance) {
        this.id = id;
        this.customer_id = customer_id;
        this.business_id = business_id;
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
        this.is_delete = is_delete;
        this.is_importance = is_importance;
    }

}
