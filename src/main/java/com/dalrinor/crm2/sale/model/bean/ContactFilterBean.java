/*
 * Holds one contact row for filtered or recycle-bin lists, adding contact fields to the inherited
 * RecycleCommonFilterBean.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.Map;

public class ContactFilterBean extends RecycleCommonFilterBean implements Serializable{
    public long id;
    public String name;
    public String mobile;
    public long owner_uid;
    public long customer_id;
    public String customer_name;

    public Map<String, Object> custom_fields;
    /**
     * Kept as the raw int here. ContactBean, by contrast, turns the value 1 into a boolean.
     */
    public int has_permission;

    /**
     * relation_id is the only inherited field printed. Other inherited fields that CustomerExtend
     * sets on the parent, such as comment, update_uid and update_time, are left out.
     */
    @Override
    public String toString() {
        return "ContactFilterBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", owner_uid=" + owner_uid +
                ", customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", custom_fields=" + custom_fields +
                ", has_permission=" + has_permission +
                ", relation_id=" + relation_id +
                '}';
    }
}
