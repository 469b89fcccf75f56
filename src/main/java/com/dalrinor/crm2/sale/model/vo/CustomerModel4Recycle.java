/*
 * Customer as shown in the recycle bin, adding the recycle link id, reason and several timestamps
 * to the base customer.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;

public class CustomerModel4Recycle extends BaseCustomerModel {

    // 客户与id的关联id
    public long recycle_id;
    // 回收理由
    public String reason;
    // 屏蔽客户时间
    public long insert_time;
    // 最后跟进时间
    public long last_active_time;
    // 操作时间
    public long update_time;
    // 执行人id
    public long update_uid;

    public CustomerModel4Recycle() {
    }

    /**
     * Builds a new filter bean from id, reason, updater, last active time and update time;
     * insert_time and recycle_id stay out.
     */
    public RecycleCommonFilterBean getFilterBean() {
        RecycleCommonFilterBean bean = new RecycleCommonFilterBean();
        bean.comment = this.reason;
        bean.relation_id = this.id;
        bean.update_uid = this.update_uid;
        bean.last_active_time = this.last_active_time;
        bean.update_time = this.update_time;
        return bean;
    }
}
