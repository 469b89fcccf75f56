/*
 * Serializable wrapper that pairs a list of OrderProductModel entries with order totals; toString
 * prints the list and amount.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 客户产品model
 **/

public class OrderProductListModel implements Serializable {
    /**
     * Left null until assigned.
     */
    public List<OrderProductModel> list; //客户产品信息列表
    public double amount;               //总计
    public double discount;             //订单优惠

    @Override
    public String toString() {
        return "OrderProductListModel{" +
                "list=" + list +
                ", amount=" + amount +
                '}';
    }
}
