/*
 * Holds one customer row from a distinct check, with primary-contact details, owner, whitelist,
 * recycle-bin and open-sea details, and prints them in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class DistinctCustomerBean implements Serializable {
    public long id;
    public String name;
    public String primary_contact_name;
    public String primary_contact_mobile;
    /**
     * Stored next to the primary contact's name and mobile. Nothing here checks that they match.
     */
    public long primary_contact_id;
    public long owner_uid;
    public boolean is_white;
    public boolean is_recycle;
    public long open_sea_id;
    public String open_sea_title;

    @Override
    public String toString() {
        return "DistinctCustomerBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", primary_contact_id=" + primary_contact_id +
                ", owner_uid=" + owner_uid +
                ", is_white=" + is_white +
                ", is_recycle=" + is_recycle +
                ", open_sea_id=" + open_sea_id +
                ", open_sea_title='" + open_sea_title + '\'' +
                '}';
    }
}
