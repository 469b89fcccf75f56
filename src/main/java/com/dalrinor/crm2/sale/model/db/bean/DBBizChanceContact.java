/*
 * Holds one contact linked to a business-chance entry. It adds business_id to the fields inherited
 * from DBContact and exposes them through get/set pairs. Most accessors read and write the
 * inherited fields directly, but getCustomFields and getFormRule return whatever DBContact's own
 * getters return, while their setters write the fields straight away. toString and the
 * constructors work on the raw fields, and custom_fields and form_rule are only printed here,
 * never set or read.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Every field except business_id comes from DBContact, so that class's field names and types
 * govern these accessors. No serialVersionUID is declared, so the default one applies.
 */
public class DBBizChanceContact extends DBContact implements Serializable  {
    private Long business_id;
    public Long getBusiness_id() {
        return this.business_id;
    }
    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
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
     * Reads through DBContact's getter rather than the customFields field, so any handling done
     * there applies to reads, while setCustomFields below writes the field without it.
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
    public String getEmail() {
        return this.email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Same split as the custom fields: reads go through DBContact.getFormRule, while setFormRule
     * writes formRule directly.
     */
    public String getFormRule() {
        return super.getFormRule();
    }
    public void setFormRule(String formRule) {
        this.formRule = formRule;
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
    /**
     * is_primary and is_service_primary are separate wrapper flags. Nothing here makes them
     * exclusive or keeps a single contact primary, and unboxing a null flag throws
     * NullPointerException.
     */
    public Boolean getIs_primary() {
        return this.is_primary;
    }
    public void setIs_primary(Boolean is_primary) {
        this.is_primary = is_primary;
    }
    public Boolean getIs_service_primary() {
        return this.is_service_primary;
    }
    public void setIs_service_primary(Boolean is_service_primary) {
        this.is_service_primary = is_service_primary;
    }
    public String getMobile() {
        return this.mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public Integer getModule() {
        return this.module;
    }
    public void setModule(Integer module) {
        this.module = module;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Long getService_open_sea_id() {
        return this.service_open_sea_id;
    }
    public void setService_open_sea_id(Long service_open_sea_id) {
        this.service_open_sea_id = service_open_sea_id;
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
     * Prints the raw fields, showing customFields and formRule as stored rather than through their
     * getters, plus custom_fields and form_rule, which have no accessors in this class. String
     * values are single-quoted and not escaped.
     */
    @Override
    public String toString() {
        return "DBBizChanceContact{" +
                "business_id=" + business_id +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", is_primary=" + is_primary +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                ", service_open_sea_id=" + service_open_sea_id +
                ", module=" + module +
                ", is_service_primary=" + is_service_primary +
                ", customFields='" + customFields + '\'' +
                ", formRule='" + formRule + '\'' +
                ", custom_fields=" + custom_fields +
                ", form_rule=" + form_rule +
                '}';
    }

    public DBBizChanceContact(){

    }

    /**
     * Sets only id; every other field stays null.
     */
    public DBBizChanceContact(Long id) {
        this.id = id;
    }

    /**
     * Fills every field except custom_fields and form_rule, which keep whatever DBContact gives
     * them. Adjacent parameters such as insert_time, create_uid, update_time and update_uid are
     * all Long, so a misordered call compiles and stores the values in the wrong fields.
     */
    public DBBizChanceContact(Long id, Long business_id, String name, Long customer_id, String mobile, String email, Boolean is_primary, Long insert_time, Long create_uid, Long update_time, Long update_uid, Long company_id, Long service_open_sea_id, Integer module, Boolean is_service_primary, String customFields, String formRule) {
        this.id = id;
        this.business_id = business_id;
        this.name = name;
        this.customer_id = customer_id;
        this.mobile = mobile;
        this.email = email;
        this.is_primary = is_primary;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.company_id = company_id;
        this.service_open_sea_id = service_open_sea_id;
        this.module = module;
        this.is_service_primary = is_service_primary;
        this.customFields = customFields;
        this.formRule = formRule;
    }
}
