/*
 * Groups the product lines of one order with an order-level amount and discount; both figures are
 * stored as given and are not derived from the lines here.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderProductListBean implements Serializable{
    public List<OrderProductBean> list;      //产品列表
    public double amount;                  //实付总金额
    public double discount;             //折扣率百分比 %

    @Override
    public String toString() {
        return "OrderProductListBean{" +
                "list=" + list +
                ", amount=" + amount +
                ", discount=" + discount +
                '}';
    }
}
