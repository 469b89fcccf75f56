/*
 * Serializable contact record. It holds identity, customer link, phone and email, primary flags,
 * audit times and user ids, module and recycle state, form rules, custom field values, customer
 * info, and wechat_name and wechat_relation_id. transformToDBContact and transformToDBSContact
 * copy a subset of these fields into a new DBContact or DBSContact through their setters. Neither
 * conversion copies is_delete, action_type, recovery_time or is_recycle, and only the DBContact
 * conversion carries the two wechat fields.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBSContact;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *  联系人数据
 *
 */

public class Contact
        implements Serializable {

    public long id;
    public String name;
    public long customer_id;
    public String mobile;
    public String email;
    public boolean is_primary;
    public boolean is_delete;
    public long insert_time;
    public long create_uid;
    public long update_time;
    public long update_uid;
    public int action_type;
    public long company_id;
    public int module;
    public long recovery_time;
    /**
     * Kept on the contact for display and filtering, but not passed on by either conversion.
     */
    public boolean is_recycle; //是否在回收站
    public boolean is_service_primary;
    public List<DBFormField> form_rule;//表单规则
    /**
     * Map from custom field names to their values; null unless assigned.
     */
    public Map<String, Object> custom_fields;//自定义的字段
    public CustomerInfo customer_info;//客户数据
    public String wechat_name;
    /**
     * Boxed Long, so it may be null, unlike the primitive ids above.
     */
    public Long wechat_relation_id;

    /**
     * Prints nested lists, the map and the customer info through their own toString, but leaves
     * out the two wechat fields.
     */
    @Override
    public String toString() {
        return "Contact{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", is_primary=" + is_primary +
                ", is_delete=" + is_delete +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", action_type=" + action_type +
                ", company_id=" + company_id +
                ", module=" + module +
                ", recovery_time=" + recovery_time +
                ", is_recycle=" + is_recycle +
                ", is_service_primary=" + is_service_primary +
                ", form_rule=" + form_rule +
                ", custom_fields=" + custom_fields +
                ", customer_info=" + customer_info +
                '}';
    }

    /**
     * 转换成DBContact
     */
    public DBContact transformToDBContact() {
        // Each call builds a new DBContact, so repeated calls give separate objects.
        DBContact dbContact = new DBContact();
        dbContact.setId(id);
        dbContact.setName(name);
        dbContact.setCustomer_id(customer_id);
        dbContact.setMobile(mobile);
        dbContact.setEmail(email);
        // Booleans, numbers and strings pass by value; the form rule list, custom field map and
        // customer info are handed to the setters as the same references held here.
        dbContact.setIs_primary(is_primary);
        dbContact.setInsert_time(insert_time);
        dbContact.setCreate_uid(create_uid);
        dbContact.setUpdate_time(update_time);
        dbContact.setUpdate_uid(update_uid);
        dbContact.setCompany_id(company_id);
        dbContact.setModule(module);
        dbContact.setIs_service_primary(is_service_primary);
        dbContact.setForm_rule(form_rule);
        dbContact.setCustom_fields(custom_fields);
        dbContact.setCustomer_info(customer_info);
        // The wechat fields are set only in this conversion, not in transformToDBSContact.
        dbContact.setWechat_name(wechat_name);
        dbContact.setWechat_relation_id(wechat_relation_id);
        return dbContact;
    }

    /**
     * 转换成DBSContact
     */
    public DBSContact transformToDBSContact() {
        // Mirrors transformToDBContact with the same sixteen setters, ending at customer info and
        // without the two wechat fields.
        DBSContact dbs_contact = new DBSContact();
        dbs_contact.setId(id);
        dbs_contact.setName(name);
        dbs_contact.setCustomer_id(customer_id);
        dbs_contact.setMobile(mobile);
        dbs_contact.setEmail(email);
        dbs_contact.setIs_primary(is_primary);
        dbs_contact.setInsert_time(insert_time);
        dbs_contact.setCreate_uid(create_uid);
        dbs_contact.setUpdate_time(update_time);
        dbs_contact.setUpdate_uid(update_uid);
        dbs_contact.setCompany_id(company_id);
        dbs_contact.setModule(module);
        dbs_contact.setIs_service_primary(is_service_primary);
        dbs_contact.setForm_rule(form_rule);
        dbs_contact.setCustom_fields(custom_fields);
        dbs_contact.setCustomer_info(customer_info);
        return dbs_contact;
    }
}
