/*
 * Holds a customer's summary figures: counts of businesses, contacts, fees, and sale and service
 * actives, executives and orders as ints, plus chance, order, received and unreceived amounts as
 * doubles. Each value has a private field with its own getter and setter. No value is derived from
 * another: unreceive_money is stored as given and not computed from order_money and receive_money.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class CustomerTotalBean implements Serializable {

    /**
     * The counts are ints and start at 0 until a setter runs.
     */
    private int business_count;
    /**
     * Money values are doubles and start at 0.0, so they are subject to binary floating-point
     * rounding.
     */
    private double chance_money;
    private int contact_count;
    private int fee_count;
    private double order_money;
    private double receive_money;
    private int sale_active_count;
    private int sale_executive_count;
    private int sale_order_count;
    private int service_active_count;
    private int service_executive_count;
    private int service_order_count;
    private double unreceive_money;

    /**
     * Getters return the stored value unchanged.
     */
    public int getBusiness_count() {
        return business_count;
    }

    public double getChance_money() {
        return chance_money;
    }

    public int getContact_count() {
        return contact_count;
    }

    public int getFee_count() {
        return fee_count;
    }

    public double getOrder_money() {
        return order_money;
    }

    public double getReceive_money() {
        return receive_money;
    }

    public int getSale_active_count() {
        return sale_active_count;
    }

    public int getSale_executive_count() {
        return sale_executive_count;
    }

    public int getSale_order_count() {
        return sale_order_count;
    }

    public int getService_active_count() {
        return service_active_count;
    }

    public int getService_executive_count() {
        return service_executive_count;
    }

    public int getService_order_count() {
        return service_order_count;
    }

    public double getUnreceive_money() {
        return unreceive_money;
    }

    /**
     * Setters accept any value, including negatives, without checks.
     */
    public void setBusiness_count(int business_count) {
        this.business_count = business_count;
    }

    public void setChance_money(double chance_money) {
        this.chance_money = chance_money;
    }

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public void setFee_count(int fee_count) {
        this.fee_count = fee_count;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public void setReceive_money(double receive_money) {
        this.receive_money = receive_money;
    }

    public void setSale_active_count(int sale_active_count) {
        this.sale_active_count = sale_active_count;
    }

    public void setSale_executive_count(int sale_executive_count) {
        this.sale_executive_count = sale_executive_count;
    }

    public void setSale_order_count(int sale_order_count) {
        this.sale_order_count = sale_order_count;
    }

    public void setService_active_count(int service_active_count) {
        this.service_active_count = service_active_count;
    }

    public void setService_executive_count(int service_executive_count) {
        this.service_executive_count = service_executive_count;
    }

    public void setService_order_count(int service_order_count) {
        this.service_order_count = service_order_count;
    }

    public void setUnreceive_money(double unreceive_money) {
        this.unreceive_money = unreceive_money;
    }

}
