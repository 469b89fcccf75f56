/*
 * Maps customer-list ownership scopes to titles and ids 0 to 3 equal to each constant's position,
 * so valueOf(Integer) indexes values() directly and returns CUSTOMER_ALL for null or out-of-range
 * input.
 */
package com.dalrinor.crm.constant;

public enum CustomerBelongOptions {

    CUSTOMER_ALL("全部客户",0),
    CUSTOMER_ME_BELONG("我负责的",1),
    CUSTOMER_ME_COOPERATE("我参与的",2),
    CUSTOMER_MY_SUBORDINATE("下属客户",3);

    private String title;
    private int relateId;

    private CustomerBelongOptions(String title, int relateId) {
        this.title = title;
        this.relateId = relateId;
    }

    public String getTitle() {
        return title;
    }

    public int getRelateId() {
        return relateId;
    }

    public static CustomerBelongOptions valueOf(Integer i) {
        return i != null && i >=0 && i < values().length ? values()[i] : CUSTOMER_ALL;
    }

}
