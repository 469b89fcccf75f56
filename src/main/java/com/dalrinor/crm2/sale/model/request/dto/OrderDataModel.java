/*
 * Serializable set of order form values. The products are held as one OrderProductListModel and
 * extra values go in a map keyed by name, and toString prints the fields.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * 新建订单数据model
 **/

public class OrderDataModel implements Serializable{
    /**
     * OrderCreateRequest puts this id into its request path, so it must be set before that path is
     * built; a null value appears there as "null".
     */
    public Long customer_id;        // 客户id
    public Integer order_type    ;  // 订单类型
    public Long start_time;         // 开始时间
    public Long end_time     ;      // 结束时间
    public Long business_id;         // 商机id
    public String comment     ;     // 订单备注
    public OrderProductListModel products;   // 订单产品信息
    /**
     * Not initialized, so it is null until assigned.
     */
    public Map<String,Object> custom_fields ;  // 自定义字段

    @Override
    public String toString() {
        return "OrderDataModel{" +
                "customer_id=" + customer_id +
                ", order_type=" + order_type +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", comment='" + comment + '\'' +
                ", products=" + products +
                ", custom_fields=" + custom_fields +
                '}';
    }
}
