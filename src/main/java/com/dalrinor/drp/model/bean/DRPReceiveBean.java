/*
 * Holds one receipt record as flat fields: ids of the company, creator, parent order, relation and
 * source, their type codes, the payment way and time, the received amount, a name, an order number
 * and a comment. Every member is a plain getter or setter, so the bean carries data without
 * validating or deriving any of it. Numeric fields read as zero and strings as null until set.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPReceiveBean implements Serializable {

    /**
     * comment :
     * company_id : 0
     * id : 0
     * insert_time : 0
     * insert_uid : 0
     * is_system : 0
     * name :
     * order_no :
     * parent_order_id : 0
     * pay_way : 0
     * payed_time : 0
     * received_amount : 0
     * relation_id : 0
     * relation_type : 0
     * source_id : 0
     * source_type : 0
     */

    private String comment;
    /**
     * These ids are longs, wider than the int source_id in DRPPurchaseBillBean, so copying values
     * from this bean into that one needs a narrowing cast.
     */
    private long company_id;
    private long id;
    private long insert_time;
    private long insert_uid;
    /**
     * is_system is an int code, not a boolean; the bean accepts any int and gives no meaning to
     * particular values.
     */
    private int is_system;
    private String name;
    private String order_no;
    /**
     * Links this receipt to another order by id only; no reference to the parent object is kept.
     */
    private long parent_order_id;
    private int pay_way;
    private long payed_time;
    /**
     * A double, so fractional amounts are kept; it reads 0.0 both when unset and for a real zero
     * receipt.
     */
    private double received_amount;
    /**
     * relation_id and source_id each come with a type code, and an id alone does not say which
     * kind of record it points to, so each id is read together with its matching type field.
     */
    private long relation_id;
    private int relation_type;
    private long source_id;
    private int source_type;

    public String getComment() {
        return comment;
    }

    public long getCompany_id() {
        return company_id;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getInsert_uid() {
        return insert_uid;
    }

    public int getIs_system() {
        return is_system;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public long getParent_order_id() {
        return parent_order_id;
    }

    public int getPay_way() {
        return pay_way;
    }

    public long getPayed_time() {
        return payed_time;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public long getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_uid(long insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setParent_order_id(long parent_order_id) {
        this.parent_order_id = parent_order_id;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setPayed_time(long payed_time) {
        this.payed_time = payed_time;
    }

    public void setReceived_amount(double received_amount) {
        this.received_amount = received_amount;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
}
