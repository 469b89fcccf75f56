package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * 退单: the return of an order; only its approval id is read.
 */
public class OrderReturn implements Serializable {
    private int approve_id;

    public int getApprove_id() {
        return approve_id;
    }
}
