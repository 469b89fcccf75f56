/*
 * Follow record as listed in the recycle bin, adding who voided it, when, why, and its recycle
 * link id and status.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;

public class FollowModel4Recycle extends FollowedModel{
    /**
     * 作废人id
     */
    public long update_uid;
    /**
     * 作废人姓名
     */
    public String name;
    /**
     * 作废人添加 回收站的时间
     */
    public long update_time;
    /**
     * 作废原因
     */
    public String reason;
    /**
     * 关联客户和回收站的关联表id
     */
    public long recycle_id;
    /**
     * 关联客户和回收站的关联表status
     */
    public int status;

    public FollowModel4Recycle() {
    }

    /**
     * Copies the inherited id, reason, updater and update time into a new filter bean; name,
     * recycle_id and status stay out.
     */
    public RecycleCommonFilterBean getFilterBean() {
        RecycleCommonFilterBean bean = new RecycleCommonFilterBean();
        bean.comment = this.reason;
        bean.relation_id = this.id;
        bean.update_uid = this.update_uid;
        bean.update_time = this.update_time;
        return bean;
    }

}
