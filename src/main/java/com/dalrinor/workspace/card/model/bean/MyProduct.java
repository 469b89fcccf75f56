/*
 * Links a product id to a uid, with its own record id and an int order value, each exposed through
 * a getter and setter.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class MyProduct implements Serializable{


    /**
     * product_id : 0
     * id : 0
     * order : 0
     * uid : 0
     */

    private long product_id;
    private long id;
    /**
     * Position as an int. Nothing here keeps values unique, so two records can share one.
     */
    private int order;
    private long uid;

    public long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public long getProduct_id() {
        return product_id;
    }

    public long getUid() {
        return uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
