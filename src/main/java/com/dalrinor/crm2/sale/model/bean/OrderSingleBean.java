/*
 * Represents one order in a list view, held in private fields behind plain getters and setters,
 * with the customer name and paid amount carried beside the ids. Each of its sixteen fields has
 * exactly one getter and one setter, and none of them checks or converts its value. It is
 * Serializable, like OrderFilterListBean, whose list holds these objects.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.Map;

public class OrderSingleBean implements Serializable {

    private long id;                 //订单id
    private long customer_id;    //客户id
    private String customer_name;    //客户名称
    private long business_id;   //商机ID

    private String order_no;         //订单编号

    private long owner_uid;          //负责人uid

    /**
     * A single paid total; the product lines and discount behind it are not held in this bean.
     */
    private double amount;                //实付总金额
    private long approve_id;         //审批ID
    /**
     * Unlike the status field on the other order beans, this one also admits 100, so code reading
     * it has to handle an order that was never submitted.
     */
    private int approve_status;           //审批状态：1待审核2审核通过3审核拒绝5撤销6提交失败100未提交审核
    private double receive_total;      //收款总额
    private double invoice_total;       //开票金额
    private double refund_total;           //退款金额

    private long insert_time;        //订单录入时间
    private long update_time;        //修改时间
    private long create_uid;         //创建人uid

    private Map<String, Object> custom_fields;   //订单自定义内容

    public double getAmount() {
        return amount;
    }

    public long getApprove_id() {
        return approve_id;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public long getCreate_uid() {
        return create_uid;
    }

    /**
     * Returns the stored map itself, so entries added or removed through the result change this
     * bean as well.
     */
    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public double getInvoice_total() {
        return invoice_total;
    }

    public String getOrder_no() {
        return order_no;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public double getReceive_total() {
        return receive_total;
    }

    public double getRefund_total() {
        return refund_total;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * Setters store their argument as given: negative amounts, unknown status codes and null maps
     * are all accepted without error.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApprove_id(long approve_id) {
        this.approve_id = approve_id;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public void setCreate_uid(long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInvoice_total(double invoice_total) {
        this.invoice_total = invoice_total;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setReceive_total(double receive_total) {
        this.receive_total = receive_total;
    }

    public void setRefund_total(double refund_total) {
        this.refund_total = refund_total;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
