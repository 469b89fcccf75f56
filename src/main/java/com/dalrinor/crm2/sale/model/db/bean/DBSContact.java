/*
 * Contact bean that subclasses DBContact and overrides an accessor pair for each field its full
 * constructor sets. Most getters return the inherited field directly. getCustomFields, getFormRule
 * and toString instead forward to the superclass, while every setter assigns its field directly.
 * Reads of those two strings therefore go through DBContact, and writes bypass it.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSContact extends DBContact implements Serializable{

    @Override
    public Long getCompany_id() {
        return company_id;
    }

    @Override
    public Long getCreate_uid() {
        return create_uid;
    }

    /**
     * Forwards to DBContact rather than returning customFields, so whatever the superclass getter
     * does on read still applies after setCustomFields.
     */
    @Override
    public String getCustomFields() {
        return super.getCustomFields();
    }

    @Override
    public Long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * Forwards to DBContact rather than returning formRule, in the same way as getCustomFields.
     */
    @Override
    public String getFormRule() {
        return super.getFormRule();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    /**
     * is_primary and is_service_primary are separate boxed flags. Setting one does not change the
     * other, and a null flag throws NullPointerException if unboxed in a condition.
     */
    @Override
    public Boolean getIs_primary() {
        return is_primary;
    }

    @Override
    public Boolean getIs_service_primary() {
        return is_service_primary;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public Integer getModule() {
        return module;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * service_open_sea_id is a field of its own; nothing in this class ties it to customer_id or
     * company_id.
     */
    @Override
    public Long getService_open_sea_id() {
        return service_open_sea_id;
    }

    @Override
    public Long getUpdate_time() {
        return update_time;
    }

    @Override
    public Long getUpdate_uid() {
        return update_uid;
    }

    @Override
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    /**
     * Assigns the field directly, so a value set here is read back only through the superclass
     * getter.
     */
    @Override
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public void setIs_primary(Boolean is_primary) {
        this.is_primary = is_primary;
    }

    @Override
    public void setIs_service_primary(Boolean is_service_primary) {
        this.is_service_primary = is_service_primary;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * module is a boxed Integer stored as given; no range check is made here.
     */
    @Override
    public void setModule(Integer module) {
        this.module = module;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setService_open_sea_id(Long service_open_sea_id) {
        this.service_open_sea_id = service_open_sea_id;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Overrides only to call the superclass, so the text is whatever DBContact produces.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public DBSContact() {
    }

    /**
     * Sets only id; every other field stays as DBContact initializes it.
     */
    public DBSContact(Long id) {
        this.id = id;
    }

    /**
     * Sixteen positional arguments. insert_time, create_uid, update_time and update_uid are four
     * Longs in a row, and mobile and email are adjacent Strings, as are customFields and formRule
     * at the end. A swap within any of these groups compiles without warning.
     */
    public DBSContact(Long id, String name, Long customer_id, String mobile, String email, Boolean is_primary, Long insert_time, Long create_uid, Long update_time, Long update_uid, Long company_id, Long service_open_sea_id, Integer module, Boolean is_service_primary, String customFields, String formRule) {
        this.id = id;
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
