/*
 * Carries one contact's fields and converts them into a ContactModel through transform(). Only id,
 * name, customer_id, customer_name, mobile and a permission flag reach the model.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.Transform;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

import java.io.Serializable;
import java.util.Map;

public class ContactBean implements Serializable, Transform<ContactModel> {
    public long id;
    public String name;
    public long customer_id;
    public String mobile;

    @Override
    public ContactModel transform() {
        ContactModel contactModel = new ContactModel();
        contactModel.id = id;
        contactModel.name = name;
        contactModel.customer_id = customer_id;
        contactModel.customer_name = customer_name;
        contactModel.mobile = mobile;
        // Only an int of exactly 1 becomes true. A value of 0, 2 or -1 all give false.
        contactModel.hasPermission = has_permission == 1;
        return contactModel;
    }

    /**
     * owner_uid, custom_fields and update_time are never read by transform(), so a ContactModel
     * built here leaves them out.
     */
    public long owner_uid;
    public String customer_name;
    public Map<String,Object> custom_fields;
    public int has_permission;
    public long update_time;
}
