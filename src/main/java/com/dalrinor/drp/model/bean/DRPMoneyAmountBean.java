/*
 * Carries six money totals as independent doubles with plain accessors: payable, paid and unpaid
 * on one side, and receivable, received and unreceived on the other.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPMoneyAmountBean implements Serializable{
    /**
     * No method derives the not_ values from the others; for example, 100.0 payable and 40.0 paid
     * still leave not_payed_amount at 0.0 unless it is set to 60.0. Each field reads 0.0 until
     * set.
     */
    private double not_payed_amount;
    private double not_received_amount;
    private double payable_amount;
    private double payed_amount;
    private double receivable_amount;
    private double received_amount;

    public double getNot_payed_amount() {
        return not_payed_amount;
    }

    public double getNot_received_amount() {
        return not_received_amount;
    }

    public double getPayable_amount() {
        return payable_amount;
    }

    public double getPayed_amount() {
        return payed_amount;
    }

    public double getReceivable_amount() {
        return receivable_amount;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    public void setNot_payed_amount(double not_payed_amount) {
        this.not_payed_amount = not_payed_amount;
    }

    public void setNot_received_amount(double not_received_amount) {
        this.not_received_amount = not_received_amount;
    }

    public void setPayable_amount(double payable_amount) {
        this.payable_amount = payable_amount;
    }

    public void setPayed_amount(double payed_amount) {
        this.payed_amount = payed_amount;
    }

    public void setReceivable_amount(double receivable_amount) {
        this.receivable_amount = receivable_amount;
    }

    public void setReceived_amount(double received_amount) {
        this.received_amount = received_amount;
    }
}
