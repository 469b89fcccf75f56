package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * A cooperator (协作人) of a customer.
 */
public class Cooperation implements Serializable {
    private int cooperator_id;

    public int getCooperatorId() {
        return cooperator_id;
    }
}
