/*
 * Serializable holder for the data of one payment addition: a comment, payment type and way codes,
 * a total paid amount, and the orders it covers. Fields left unset keep Java defaults, 0 for
 * numbers and null for the comment and list.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

public class DRPAddPaymentRequestBean implements Serializable {

    private String comment;
    /**
     * Each entry names one related record by id and type code. The setter stores the caller's list
     * reference, so later changes to that list show here.
     */
    private List<OrderListBean> order_list;
    private int pay_type;
    private int pay_way;
    /**
     * A double, so the amount follows binary floating-point rounding.
     */
    private double total_payed_amount;

    public String getComment() {
        return comment;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getPay_way() {
        return pay_way;
    }

    public double getTotal_payed_amount() {
        return total_payed_amount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setTotal_payed_amount(double total_payed_amount) {
        this.total_payed_amount = total_payed_amount;
    }

    /**
     * Pairs a relation id with a relation type code. Both are ints that stay 0 until set.
     */
    public static class OrderListBean implements Serializable {

        private int relation_id;
        private int relation_type;

        public int getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public void setRelation_id(int relation_id) {
            this.relation_id = relation_id;
        }

        public void setRelation_type(int relation_type) {
            this.relation_type = relation_type;
        }
    }
}
