/*
 * Plain holder for a customer's intention: customer id, intended amount, expected closing time and
 * a free-text comment, with camelCase accessors over snake_case fields.
 */
package com.dalrinor.crm.bean;

public class CRMIntention {

    private int customer_id;

    /**
     * A double, so fractional amounts are subject to binary floating-point rounding.
     */
    private double intention_amount;

    /**
     * Stored as a raw long; no time unit is set in this class.
     */
    private long expected_cut_time;

    private String comment;

    public int getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(int customerId) {
        this.customer_id = customerId;
    }

    public double getIntentionAmount() {
        return intention_amount;
    }

    public void setIntentionAmount(double intentionAmount) {
        this.intention_amount = intentionAmount;
    }

    public long getExpectedCutTime() {
        return expected_cut_time;
    }

    public void setExpectedCutTime(long expected_cut_time) {
        this.expected_cut_time = expected_cut_time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
