/*
 * Serializable holder pairing a list of order beans with an integer total count; toString prints
 * both fields.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable{
    public List<OrderSingleBean> list;
    public int total_count;

    @Override
    public String toString() {
        return "OrderListBean{" +
                "list=" + list +
                ", total_count=" + total_count +
                '}';
    }
}
