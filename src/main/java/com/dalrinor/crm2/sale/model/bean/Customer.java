/*
 * Holds a full customer record as public fields, prints all of them in toString(), and copies them
 * one by one into a DBCustomer through transferToDBCustomer(). Every declared field has a matching
 * setter call, so the conversion keeps the full state. Adding a field here means adding it to both
 * toString() and the transfer method, or it will be missing from the DBCustomer.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Customer implements Serializable{

    public long company_id;
    public String name;
    public String customer_address;
    /**
     * A boolean here, while the check and list beans keep their state flags as ints.
     */
    public boolean is_delete;
    public long owner_uid;
    public long primary_contact_id;
    public long open_sea_id;
    public int is_important;
    public long id;
    /**
     * action_time, insert_time and update_time are Strings. The last_* and back_opensea_time
     * fields are longs, so the two groups cannot be compared without conversion.
     */
    public String action_time;
    public String insert_time;
    public long create_uid;
    public long department_id;
    public long update_uid;
    public String update_time;
    public int active_count;
    public int back_opensea_count;
    public int change_owner_count;
    public int order_count;
    public long last_fetch_uid;
    public long last_active_time;
    public String last_active_content;
    public long last_active_uid;
    public long last_active_record_time;
    public long last_order_time;
    public String back_opensea_reason;
    public long back_opensea_time;

    /**
     * Declared apart from the other scalars but still printed and copied like them.
     */
    public int action_type;


    /**
     * cooperator, form_rule and custom_fields may be null, since nothing here sets them.
     */
    public List<CooperatorBean> cooperator;
    public List<DBFormField> form_rule;

    public Map<String,Object> custom_fields;

    /**
     * Prints every field. String values are wrapped in single quotes and lists and maps use their
     * own toString().
     */
    @Override
    public String toString() {
        return "Customer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", is_important=" + is_important +
                ", company_id=" + company_id +
                ", is_delete=" + is_delete +
                ", open_sea_id=" + open_sea_id +
                ", primary_contact_id=" + primary_contact_id +
                ", last_active_time=" + last_active_time +
                ", last_active_content='" + last_active_content + '\'' +
                ", last_fetch_uid=" + last_fetch_uid +
                ", last_active_uid=" + last_active_uid +
                ", active_count=" + active_count +
                ", back_opensea_count=" + back_opensea_count +
                ", change_owner_count=" + change_owner_count +
                ", last_active_record_time=" + last_active_record_time +
                ", last_order_time=" + last_order_time +
                ", back_opensea_time=" + back_opensea_time +
                ", back_opensea_reason='" + back_opensea_reason + '\'' +
                ", insert_time='" + insert_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", action_time='" + action_time + '\'' +
                ", update_uid=" + update_uid +
                ", action_type=" + action_type +
                ", order_count=" + order_count +
                ", department_id=" + department_id +
                ", create_uid=" + create_uid +
                ", customer_address='" + customer_address + '\'' +
                ", cooperator=" + cooperator +
                ", form_rule=" + form_rule +
                ", custom_fields=" + custom_fields +
                '}';
    }

    /**
     * Makes a new DBCustomer on each call and copies all 31 fields through setters. This method
     * passes cooperator, form_rule and custom_fields to the setters as references, with no copy
     * made here.
     */
    public DBCustomer transferToDBCustomer() {
        DBCustomer dbCustomer = new DBCustomer();

        dbCustomer.setId(id);
        dbCustomer.setName(name);
        dbCustomer.setOwner_uid(owner_uid);
        dbCustomer.setIs_important(is_important);
        dbCustomer.setCompany_id(company_id);
        dbCustomer.setIs_delete(is_delete);
        dbCustomer.setOpen_sea_id(open_sea_id);
        dbCustomer.setPrimary_contact_id(primary_contact_id);
        dbCustomer.setLast_active_time(last_active_time);
        dbCustomer.setLast_active_content(last_active_content);
        dbCustomer.setLast_fetch_uid(last_fetch_uid);
        dbCustomer.setLast_active_uid(last_active_uid);
        dbCustomer.setActive_count(active_count);
        dbCustomer.setBack_opensea_count(back_opensea_count);
        dbCustomer.setChange_owner_count(change_owner_count);
        dbCustomer.setLast_active_record_time(last_active_record_time);
        dbCustomer.setLast_order_time(last_order_time);
        dbCustomer.setBack_opensea_time(back_opensea_time);
        dbCustomer.setBack_opensea_reason(back_opensea_reason);
        dbCustomer.setInsert_time(insert_time);
        dbCustomer.setUpdate_time(update_time);
        dbCustomer.setAction_time(action_time);
        dbCustomer.setUpdate_uid(update_uid);
        dbCustomer.setAction_type(action_type);
        dbCustomer.setOrder_count(order_count);
        dbCustomer.setDepartment_id(department_id);
        dbCustomer.setCreate_uid(create_uid);
        dbCustomer.setCustomer_address(customer_address);
        dbCustomer.setCooperator(cooperator);
        dbCustomer.setForm_rule(form_rule);
        dbCustomer.setCustom_fields(custom_fields);

        return dbCustomer;
    }
}
