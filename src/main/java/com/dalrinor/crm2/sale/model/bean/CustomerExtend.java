/*
 * Holds a customer's extension record: comment, customer id and update stamp. It can copy these
 * into a RecycleCommonFilterBean or a WhiteListBiz.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

public class CustomerExtend {
    public long id;
    /**
     * Defaults to an empty string, so both converters hand on a non-null comment unless one was
     * set to null.
     */
    public String comment = "";

    public long customer_id;

    public long update_time;
    public long update_uid;

    /**
     * customer_id becomes relation_id, and this object's own id is dropped. A new bean is built on
     * each call.
     */
    public RecycleCommonFilterBean toRecycleBean() {
        RecycleCommonFilterBean recycleCommonFilterBean = new RecycleCommonFilterBean();
        recycleCommonFilterBean.relation_id = customer_id;
        recycleCommonFilterBean.comment = comment;
        recycleCommonFilterBean.update_uid = update_uid;
        recycleCommonFilterBean.update_time = update_time;
        return recycleCommonFilterBean;
    }

    @Override
    public String toString() {
        return "CustomerExtend{" +
                "id=" + id +
                ", comment='" + comment + '\'' +
                ", customer_id=" + customer_id +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                '}';
    }

    /**
     * Unlike toRecycleBean, this keeps id and keeps customer_id under its own name.
     */
    public WhiteListBiz toWhiteListBean() {
        WhiteListBiz biz = new WhiteListBiz();
        biz.id = id;
        biz.comment = comment;
        biz.customer_id = customer_id;
        biz.update_uid = update_uid;
        biz.update_time = update_time;
        return biz;
    }
}
