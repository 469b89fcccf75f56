/*
 * Holds a customer's summary as private fields behind getters and setters: name, ids, owner,
 * recycle-bin and whitelist flags, open-sea state and cooperator ids. toString() prints them all.
 * Boolean fields are read through isIs_recycle, isIs_white and isOpen_sea_id, following the field
 * names as they stand. Every field starts at its Java default (null, 0 or false) until set, and
 * nothing here checks or links values.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    private String name;
    private long id;
    private long owner_uid;
    private long customer_id;
    /**
     * Booleans here, while CustomerCheckBean uses ints for the same flags.
     */
    private boolean is_recycle;
    private boolean is_white;
    /**
     * Declared boolean despite the id suffix. Customer holds open_sea_id as a long.
     */
    private boolean open_sea_id;
    /**
     * A single String. Its format is not parsed or checked here.
     */
    private String cooperator_ids;



    public String getCooperator_ids() {
        return cooperator_ids;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public boolean isIs_recycle() {
        return is_recycle;
    }

    public boolean isIs_white() {
        return is_white;
    }

    public boolean isOpen_sea_id() {
        return open_sea_id;
    }

    public void setCooperator_ids(String cooperator_ids) {
        this.cooperator_ids = cooperator_ids;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_recycle(boolean is_recycle) {
        this.is_recycle = is_recycle;
    }

    public void setIs_white(boolean is_white) {
        this.is_white = is_white;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_sea_id(boolean open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }

    /**
     * Strings are printed in single quotes, so a null name appears as 'null'.
     */
    @Override
    public String toString() {
        return "CustomerInfo{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", owner_uid=" + owner_uid +
                ", customer_id=" + customer_id +
                ", is_recycle=" + is_recycle +
                ", is_white=" + is_white +
                ", open_sea_id=" + open_sea_id +
                ", cooperator_ids='" + cooperator_ids + '\'' +
                '}';
    }
}
