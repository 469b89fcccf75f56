package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * What a fee is tied to: type 1 a business chance, type 2 an order, id that record's id.
 */
public class FeeRelateIdBean implements Serializable {
    private int type;
    private Long id;

    public FeeRelateIdBean() {
    }

    public FeeRelateIdBean(int type, Long id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
