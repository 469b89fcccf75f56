package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

/**
 * 新建退款 Model
 **/

public class OrderRefundDataModel implements Serializable {
    /**
     * All fields are primitives. An unset order_id stays 0 and is written into the refund path.
     */
    public long order_id;             // 订单 id
    public double refund_money;       // 退款金额
    public long refund_time;          // 退款时间
    public int refund_type;           // 退款方式
    public String comment;            // 备注
}
