package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

/**
 * 新增回款Model
 **/

public class OrderReceiveDataModel implements Serializable{
    /**
     * OrderReceiveCreateRequest puts order_id into its path, so it must be set first.
     */
    public Long order_id;         // 订单 id
    public Double receive_money;  // 回款金额
    public Long receive_time;     // 回款时间
    public Integer pay_type;      // 支付方式
    public String pay_account;    // 支付账号
    public String receive_account;// 接收账号
    public String comment;        // 备注
    public String files;        // 附件
}
