/*
 * Order record in public fields: customer, owner, creator, approval id and status, tags, and money
 * totals for amount, receipts, refunds and invoices; it has no behavior of its own.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.util.List;

public class OrderModel {
    public long id;
    public long business_id;
    public String order_no;
    public long customer_id;
    public long insert_time;
    public long owner_uid;
    public long create_uid;
    public double amount;
    public double receive_total;
    public double refund_total;
    public double invoice_total;
    public String customer_name;
    public long approve_id;
    public int approve_status;
    public List<TagsModel> tagsModels;
}
