package com.dalrinor.crm2.sale.model.vo;

public class OrderModel4Recycle extends OrderModel {

    // 作废理由
    public String reason;
    // 回收站开线状态
    public int status;
    // order id 和回收站的id
    public long recycle_id;

    /**
     * recycle_id is kept apart from the inherited order id.
     */
    public OrderModel4Recycle() {
    }

}
