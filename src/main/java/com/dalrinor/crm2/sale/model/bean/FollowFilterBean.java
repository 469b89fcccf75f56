/*
 * Serializable filter record for follow-ups that adds customer, content, creator, owner and
 * permission fields to those of RecycleCommonFilterBean.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class FollowFilterBean extends RecycleCommonFilterBean implements Serializable {
    public long id;
    public long customer_id;
    public String customer_name;
    public String content;
    public long create_uid;
    public long owner_uid;
    /**
     * has_permission is an int flag, not a boolean.
     */
    public int has_permission;

    @Override
    public String toString() {
        // update_time and relation_id are printed from fields inherited from
        // RecycleCommonFilterBean, since this class does not declare them.
        return "FollowFilterBean{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", customer_name='" + customer_name + '\'' +
                ", content='" + content + '\'' +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", owner_uid=" + owner_uid +
                ", relation_id=" + relation_id +
                ", has_permission=" + has_permission +
                '}';
    }
}
