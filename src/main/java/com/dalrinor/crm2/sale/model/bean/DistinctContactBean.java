/*
 * Holds one contact row from a distinct check, with its customer, owner, recycle-bin, whitelist
 * and open-sea details, and prints them in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class DistinctContactBean implements Serializable {
    public long id;
    public String name;
    public String mobile;
    public String customer_name;
    public long owner_uid;
    /**
     * Booleans here, while the mobile and email check beans carry is_recycle as an int.
     */
    public boolean is_recycle;
    public boolean is_white;
    public long open_sea_id;
    public String open_sea_title;
    public long customer_id;

    @Override
    public String toString() {
        return "DistinctContactBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", owner_uid=" + owner_uid +
                ", is_recycle=" + is_recycle +
                ", is_white=" + is_white +
                ", open_sea_id=" + open_sea_id +
                ", open_sea_title='" + open_sea_title + '\'' +
                ", customer_id=" + customer_id +
                '}';
    }
}
