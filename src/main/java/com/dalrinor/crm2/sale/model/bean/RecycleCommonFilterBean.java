/*
 * Carries who recycled a record and when, the last activity time, a free-text comment and a linked
 * relation_id; toString prints update_uid, update_time, last_active_time and comment.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class RecycleCommonFilterBean implements Serializable{
        public long update_uid;         //回收操作人
        public long update_time;        //回收时间
        public long last_active_time;   //最后动态时间
        public String comment;          // 导入或者分配的原因
        public long relation_id;        //动态关联id

    @Override
    public String toString() {
        return "RecycleCommonFilterBean{" +
                "update_uid=" + update_uid +
                ", update_time=" + update_time +
                ", last_active_time=" + last_active_time +
                ", comment='" + comment + '\'' +
                '}';
    }
}
