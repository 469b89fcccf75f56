/*
 * A serializable customer record that keeps its data in fields inherited from DBCustomer and
 * overrides DBCustomer's accessors for them. Setters assign the field directly, and most getters
 * return it unchanged. The getters for cooperator string, custom fields, customer address and form
 * rule instead hand the read to DBCustomer's own implementation. No method in this class
 * validates, converts or derives a value. An object is built empty, with only an id, or from the
 * forty values of the long positional constructor.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSCustomer extends DBCustomer  implements Serializable{


    /**
     * Leaves all fields at DBCustomer's defaults. Callers fill them through the setters below.
     */
    public DBSCustomer() {}


    public String getAction_time() {
        return action_time;
    }

    @Override
    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    @Override
    public Integer getAction_type() {
        return action_type;
    }

    @Override
    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    @Override
    public Integer getActive_count() {
        return active_count;
    }

    @Override
    public void setActive_count(Integer active_count) {
        this.active_count = active_count;
    }

    @Override
    public Integer getAdd_owner() {
        return add_owner;
    }

    @Override
    public void setAdd_owner(Integer add_owner) {
        this.add_owner = add_owner;
    }

    /**
     * The opensea count, reason and time are separate fields, so setting one leaves the other two
     * as they were. Nothing here increments the count when a time or reason is set.
     */
    @Override
    public Integer getBack_opensea_count() {
        return back_opensea_count;
    }

    @Override
    public void setBack_opensea_count(Integer back_opensea_count) {
        this.back_opensea_count = back_opensea_count;
    }

    @Override
    public String getBack_opensea_reason() {
        return back_opensea_reason;
    }

    @Override
    public void setBack_opensea_reason(String back_opensea_reason) {
        this.back_opensea_reason = back_opensea_reason;
    }

    /**
     * A Long, unlike the String action_time. Code that compares or copies timestamps has to know
     * which type each field uses.
     */
    @Override
    public Long getBack_opensea_time() {
        return back_opensea_time;
    }

    @Override
    public void setBack_opensea_time(Long back_opensea_time) {
        this.back_opensea_time = back_opensea_time;
    }

    @Override
    public Integer getChange_owner_count() {
        return change_owner_count;
    }

    @Override
    public void setChange_owner_count(Integer change_owner_count) {
        this.change_owner_count = change_owner_count;
    }

    @Override
    public Long getCompany_id() {
        return company_id;
    }

    @Override
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    /**
     * Delegates to DBCustomer instead of returning the field, so the result is whatever that
     * method returns. The setter below still writes the field directly, and cooperator_ids is a
     * separate field that neither method touches.
     */
    @Override
    public String getCooperatorString() {
        return super.getCooperatorString();
    }

    @Override
    public void setCooperatorString(String cooperatorString) {
        this.cooperatorString = cooperatorString;
    }

    /**
     * Kept as one String with no splitting or parsing here. group_ids is handled the same way.
     */
    @Override
    public String getCooperator_ids() {
        return cooperator_ids;
    }

    @Override
    public void setCooperator_ids(String cooperator_ids) {
        this.cooperator_ids = cooperator_ids;
    }

    @Override
    public Long getCreate_uid() {
        return create_uid;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public Long getCrm_uid() {
        return crm_uid;
    }

    @Override
    public void setCrm_uid(Long crm_uid) {
        this.crm_uid = crm_uid;
    }

    /**
     * Same pattern as getCooperatorString. The read goes through DBCustomer's getter while
     * setCustomFields assigns the field, so a change to DBCustomer's getter changes what this
     * returns.
     */
    @Override
    public String getCustomFields() {
        return super.getCustomFields();
    }

    @Override
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    /**
     * Reads through DBCustomer, like the custom-fields and form-rule getters. The setter assigns
     * the field here.
     */
    @Override
    public String getCustomer_address() {
        return super.getCustomer_address();
    }

    @Override
    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    @Override
    public Long getDepartment_id() {
        return department_id;
    }

    @Override
    public void setDepartment_id(Long department_id) {
        this.department_id = department_id;
    }

    /**
     * The value comes from DBCustomer's implementation, not straight from the field that
     * setFormRule writes.
     */
    @Override
    public String getFormRule() {
        return super.getFormRule();
    }

    @Override
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    @Override
    public String getGroup_ids() {
        return group_ids;
    }

    @Override
    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getInsert_time() {
        return insert_time;
    }

    @Override
    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * A Boolean wrapper, so it can be null as well as true or false, and unboxing it without a
     * check throws. is_important, by contrast, is an Integer.
     */
    @Override
    public Boolean getIs_delete() {
        return is_delete;
    }

    @Override
    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public Integer getIs_important() {
        return is_important;
    }

    @Override
    public void setIs_important(Integer is_important) {
        this.is_important = is_important;
    }

    @Override
    public Boolean getIs_inventory() {
        return is_inventory;
    }

    @Override
    public void setIs_inventory(Boolean is_inventory) {
        this.is_inventory = is_inventory;
    }

    @Override
    public Boolean getIs_recycle() {
        return is_recycle;
    }

    @Override
    public void setIs_recycle(Boolean is_recycle) {
        this.is_recycle = is_recycle;
    }

    @Override
    public Boolean getIs_white() {
        return is_white;
    }

    @Override
    public void setIs_white(Boolean is_white) {
        this.is_white = is_white;
    }

    @Override
    public String getLast_active_content() {
        return last_active_content;
    }

    @Override
    public void setLast_active_content(String last_active_content) {
        this.last_active_content = last_active_content;
    }

    @Override
    public Long getLast_active_record_time() {
        return last_active_record_time;
    }

    @Override
    public void setLast_active_record_time(Long last_active_record_time) {
        this.last_active_record_time = last_active_record_time;
    }

    @Override
    public Long getLast_active_time() {
        return last_active_time;
    }

    @Override
    public void setLast_active_time(Long last_active_time) {
        this.last_active_time = last_active_time;
    }

    @Override
    public Long getLast_active_uid() {
        return last_active_uid;
    }

    @Override
    public void setLast_active_uid(Long last_active_uid) {
        this.last_active_uid = last_active_uid;
    }

    @Override
    public Long getLast_fetch_uid() {
        return last_fetch_uid;
    }

    @Override
    public void setLast_fetch_uid(Long last_fetch_uid) {
        this.last_fetch_uid = last_fetch_uid;
    }

    @Override
    public Long getLast_order_time() {
        return last_order_time;
    }

    @Override
    public void setLast_order_time(Long last_order_time) {
        this.last_order_time = last_order_time;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Long getOpen_sea_id() {
        return open_sea_id;
    }

    @Override
    public void setOpen_sea_id(Long open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    /**
     * Counts such as this are Integer wrappers. Each is stored exactly as set, with no check for
     * negative or null values.
     */
    @Override
    public Integer getOrder_count() {
        return order_count;
    }

    @Override
    public void setOrder_count(Integer order_count) {
        this.order_count = order_count;
    }

    @Override
    public Long getOwner_uid() {
        return owner_uid;
    }

    @Override
    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    @Override
    public Long getPrimary_contact_id() {
        return primary_contact_id;
    }

    @Override
    public void setPrimary_contact_id(Long primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    @Override
    public String getRecovery_time() {
        return recovery_time;
    }

    @Override
    public void setRecovery_time(String recovery_time) {
        this.recovery_time = recovery_time;
    }

    @Override
    public Long getStart_order_time() {
        return start_order_time;
    }

    @Override
    public void setStart_order_time(Long start_order_time) {
        this.start_order_time = start_order_time;
    }

    @Override
    public String getUpdate_time() {
        return update_time;
    }

    @Override
    public void setUpdate_time(String update_time) {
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
     * Sets only the id. Every other field keeps DBCustomer's default until a setter is called.
     */
    public DBSCustomer(Long id) {
        this.id = id;
    }

    /**
     * Copies its forty arguments straight into the inherited fields with no checks, so nulls are
     * stored as given. The parameter order does not follow the getter order, and many neighbouring
     * parameters share a type. Two swapped arguments therefore still compile: passing owner_uid
     * where company_id belongs would store each in the other's field.
     */
    public DBSCustomer(Long id, String name, Long owner_uid, Integer is_important, Long company_id, Boolean is_delete, Long open_sea_id, Long primary_contact_id, Long last_active_time, String last_active_content, Long last_fetch_uid, Long last_active_uid, Integer active_count, Integer back_opensea_count, Integer change_owner_count, Long last_active_record_time, Long last_order_time, Long back_opensea_time, String back_opensea_reason, String recovery_time, String insert_time, String update_time, String action_time, Long update_uid, Integer action_type, Integer order_count, Long department_id, Long create_uid, Long crm_uid, Boolean is_white, String cooperator_ids, String group_ids, Long start_order_time, Boolean is_recycle, Boolean is_inventory, String customer_address,String cooperatorString,String formRule,String customFields,Integer add_owner) {
        this.id = id;
        this.name = name;
        this.owner_uid = owner_uid;
        this.is_important = is_important;
        this.company_id = company_id;
        this.is_delete = is_delete;
        this.open_sea_id = open_sea_id;
        this.primary_contact_id = primary_contact_id;
        this.last_active_time = last_active_time;
        this.last_active_content = last_active_content;
        this.last_fetch_uid = last_fetch_uid;
        this.last_active_uid = last_active_uid;
        this.active_count = active_count;
        this.back_opensea_count = back_opensea_count;
        this.change_owner_count = change_owner_count;
        this.last_active_record_time = last_active_record_time;
        this.last_order_time = last_order_time;
        this.back_opensea_time = back_opensea_time;
        this.back_opensea_reason = back_opensea_reason;
        this.recovery_time = recovery_time;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.action_time = action_time;
        this.update_uid = update_uid;
        this.action_type = action_type;
        this.order_count = order_count;
        this.department_id = department_id;
        this.create_uid = create_uid;
        this.crm_uid = crm_uid;
        this.is_white = is_white;
        this.cooperator_ids = cooperator_ids;
        this.group_ids = group_ids;
        this.start_order_time = start_order_time;
        this.is_recycle = is_recycle;
        this.is_inventory = is_inventory;
        this.customer_address = customer_address;
        // The last four arguments are assigned the same direct way. getCooperatorString,
        // getFormRule and getCustomFields read through DBCustomer, so what they later return
        // depends on those methods and not only on these assignments.
        this.cooperatorString=cooperatorString;
        this.formRule=formRule;
        this.customFields=customFields;
        this.add_owner=add_owner;
    }
}
