/*
 * Serializable record of a public name and an int is_delete, with toString printing both for
 * logging.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class EffectiveCustomerBean implements Serializable{
    public String name;
    public int is_delete;

    @Override
    public String toString() {
        return "EffectiveCustomerBean{" +
                "name='" + name + '\'' +
                ", is_delete=" + is_delete +
                '}';
    }
}
