package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * One 退款 record of an order. Fields are public: the form reads them by reflection.
 */
public class OrderRefundBean implements Serializable {
    public long id;
    public long order_id;
    public String order_no;
    public long customer_id;
    public double refund_money;
    public long refund_time;
    public String comment;
    public long approve_id;
    public int approve_status;              //审核状态：1待审核2审核通过3审核拒绝5撤销6提交失败
    public long create_uid;
    public long insert_time;
    public long update_uid;

    public long getUpdate_uid() {
        return update_uid;
    }
}
