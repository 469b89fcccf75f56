/*
 * Holds a customer's name, owner, recycle-bin and whitelist flags and insertion time, and prints
 * them in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class CustomerCheckBean implements Serializable {
    public String name;
    public long owner_uid;
    public int is_recycle; //0: 没在回收站，1：已经在回收站
    public int is_white;
    /*
    0：不在白名单中
    1：进入白名单
     */
    public long insert_time;

    @Override
    public String toString() {
        return "CustomerCheckBean{" +
                "name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", is_recycle=" + is_recycle +
                ", is_white=" + is_white +
                ", insert_time=" + insert_time +
                '}';
    }
}
