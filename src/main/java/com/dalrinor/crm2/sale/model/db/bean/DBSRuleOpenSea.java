/*
 * Holds one rule record as a serializable bean over DBRuleOpenSea, reading and writing only
 * inherited fields. The constructors copy their arguments into those fields. The accessors
 * overridden here reach the fields directly, except the getters for the fetch rule, recovery rule
 * and users strings, which return DBRuleOpenSea's own result. toString is left entirely to the
 * parent.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * The fields belong to DBRuleOpenSea, so they are serialized only if that class is Serializable
 * too.
 */
public class DBSRuleOpenSea extends DBRuleOpenSea implements Serializable {

    public DBSRuleOpenSea() {
    }

    public DBSRuleOpenSea(Long id) {
        this.id = id;
    }

    /**
     * The argument order must match the assignments, because a swap compiles silently. title and
     * description are both Strings, and insert_time, update_time, create_uid, update_uid and
     * company_id are all Long. company_id is Long here, unlike DBSOrder's Double.
     */
    public DBSRuleOpenSea(Long id, String title, Boolean is_using, Boolean is_system, String description,
            Integer fetch_type, Long insert_time, Long update_time, Long create_uid, Long update_uid,
            Long company_id, String fetchRuleString, String recoveryRuleString, String usersString) {
        this.id = id;
        this.title = title;
        this.is_using = is_using;
        this.is_system = is_system;
        this.description = description;
        this.fetch_type = fetch_type;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.company_id = company_id;
        this.fetchRuleString = fetchRuleString;
        this.recoveryRuleString = recoveryRuleString;
        this.usersString = usersString;
    }

    /**
     * Overrides only to call DBRuleOpenSea's toString, so the text is whatever the parent builds
     * from the shared fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * The plain accessors below read and write the inherited fields directly, bypassing any logic
     * in DBRuleOpenSea's versions.
     */
    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * is_using is a Boolean rather than a boolean, so null is a possible value, and unboxing it in
     * a condition throws NullPointerException.
     */
    @Override
    public Boolean getIs_using() {
        return this.is_using;
    }

    @Override
    public void setIs_using(Boolean is_using) {
        this.is_using = is_using;
    }

    @Override
    public Boolean getIs_system() {
        return this.is_system;
    }

    @Override
    public void setIs_system(Boolean is_system) {
        this.is_system = is_system;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Integer getFetch_type() {
        return this.fetch_type;
    }

    @Override
    public void setFetch_type(Integer fetch_type) {
        this.fetch_type = fetch_type;
    }

    @Override
    public Long getInsert_time() {
        return this.insert_time;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public Long getUpdate_time() {
        return this.update_time;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public Long getCreate_uid() {
        return this.create_uid;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public Long getUpdate_uid() {
        return this.update_uid;
    }

    @Override
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    @Override
    public Long getCompany_id() {
        return this.company_id;
    }

    @Override
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns the parent's getter result rather than the field itself, while the setter below
     * writes the field. The same split applies to the recovery rule and users strings.
     */
    @Override
    public String getFetchRuleString() {
        return super.getFetchRuleString();
    }

    @Override
    public void setFetchRuleString(String fetchRuleString) {
        this.fetchRuleString = fetchRuleString;
    }

    @Override
    public String getRecoveryRuleString() {
        return super.getRecoveryRuleString();
    }

    @Override
    public void setRecoveryRuleString(String recoveryRuleString) {
        this.recoveryRuleString = recoveryRuleString;
    }

    @Override
    public String getUsersString() {
        return super.getUsersString();
    }

    @Override
    public void setUsersString(String usersString) {
        this.usersString = usersString;
    }

}
