/*
 * Holds a claim or release request: the customer ids to act on, the owner user id and an is_change
 * flag, with plain accessors and a toString for logging.
 */
package com.dalrinor.crm.bean;

import java.util.List;

/**
 * 认领和释放
 */
public class PubCMFetchBean {

    @Override
    public String toString() {
        return "PubCMFetchBean{" +
                "customer_ids=" + customer_ids +
                ", owner_uid=" + owner_uid +
                ", is_change=" + is_change +
                '}';
    }

    /**
     * customer_ids : [0]
     * owner_uid : 0
     * is_change : 0
     */

    private List<Integer> customer_ids;
    private int owner_uid;
    private int is_change;


    /**
     * Returns the stored list itself, so a caller's changes to it affect this bean.
     */
    public List<Integer> getCustomer_ids() {
        return customer_ids;
    }

    public void setCustomer_ids(List<Integer> customer_ids) {
        this.customer_ids = customer_ids;
    }

    public int getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(int owner_uid) {
        this.owner_uid = owner_uid;
    }

    public int getIs_change() {
        return is_change;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }
}
