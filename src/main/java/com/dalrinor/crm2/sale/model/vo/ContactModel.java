/*
 * Serializable contact record with public fields that tie a person to a customer, tags, permission
 * state and extra text; equality depends on the contact id alone.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;
import java.util.List;

public class ContactModel implements Serializable {
    public long id;
    public String name;
    public long customer_id;
    public long wechat_relation_id;
    public String customer_name;
    public String mobile;
    public boolean is_primary;
    public String job;
    public boolean hasPermission;
    public List<TagsModel> tags;
    public String extras;
    public long bizId;

    public ContactModel() {
    }

    @Override
    public boolean equals(Object o) {
        // Any ContactModel, subclasses included, with the same id is equal whatever its other
        // fields hold; null and other types give false.
        if(o instanceof ContactModel){
            ContactModel model = (ContactModel) o;
            return this.id == model.id;
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        // Leaves out wechat_relation_id, is_primary and bizId.
        return "ContactModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hasPermission=" + hasPermission +
                ", job='" + job + '\'' +
                ", tags=" + tags +
                ", extras='" + extras + '\'' +
                '}';
    }
}
