/*
 * Holds an order summary with who last updated it, its customer, a relation_id, an amount and a
 * comment; it is not Serializable.
 */
package com.dalrinor.crm2.sale.model.bean;

public class RecycleOrderBean {
    public long id;
    public String order_no;
    public long update_uid;
    public long update_time;
    public long customer_id;
    public String customer_name;
    public long relation_id;
    public double amount;           //销售金额
    public String comment;
}
