/*
 * Contact as listed in the recycle bin, adding status, removal reason, recycle link id, updater,
 * update time and company details.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;

public class ContactModel4Recycle extends ContactModel{

    public int status;
    public String reason;
    public long recycle_id;
    public long update_uid;
    public long update_time;
    public long companyId;
    public String companyName;
    public String email;
    public long owner_uid;

    public ContactModel4Recycle() {
    }

    /**
     * Copies id, reason, updater and update time into a new filter bean; recycle_id, status and
     * company fields are not carried over.
     */
    public RecycleCommonFilterBean getFilterBean() {
        RecycleCommonFilterBean bean = new RecycleCommonFilterBean();
        bean.relation_id = this.id;
        bean.comment = this.reason;
        bean.update_uid = this.update_uid;
        bean.update_time = this.update_time;
        return bean;
    }
}
