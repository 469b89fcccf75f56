/*
 * Serializable summary naming an order by its number together with its customer's id and name;
 * toString prints all three.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public long customer_id;
    public String customerName;
    public String orderNo;

    @Override
    public String toString() {
        return "OrderInfo{" +
                "customer_id=" + customer_id +
                ", customerName='" + customerName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
