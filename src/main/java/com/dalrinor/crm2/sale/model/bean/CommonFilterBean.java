/*
 * Serializable filter-result record. It adds a name, owner and service user ids, primary contact
 * details, an id, an insertion time, and has_permission and has_business flags to the fields
 * inherited from RecycleCommonFilterBean.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class CommonFilterBean
        extends RecycleCommonFilterBean
        implements Serializable
{
    public String name;
    public long owner_uid;
    public long service_uid;
    public long primary_contact_id;
    public String primary_contact_name;
    public String primary_contact_mobile;
    public String primary_contact_email;
    public long id;
    public long insert_time;
    public boolean has_permission;
    public boolean has_business;

    /**
     * Prints only some of the fields declared in this class; inherited fields are not part of the
     * string.
     */
    @Override
    public String toString() {
        return "CommonFilterBean{" +
                "name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", service_uid=" + service_uid +
                ", primary_contact_id=" + primary_contact_id +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", primary_contact_email='" + primary_contact_email + '\'' +
                ", id=" + id +
                ", insert_time=" + insert_time +
                ", has_permission=" + has_permission +
                '}';
    }
}
