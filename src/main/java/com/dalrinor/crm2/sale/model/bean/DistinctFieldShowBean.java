/*
 * Holds three flags for whether the customer name, contact name and contact mobile are shown. All
 * start false.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class DistinctFieldShowBean implements Serializable {
    public boolean isShowCustomerName;
    public boolean isShowContactName;
    public boolean isShowContactMobile;

    @Override
    public String toString() {
        return "DistinctFieldShowBean{" +
                "isShowCustomerName=" + isShowCustomerName +
                ", isShowContactName=" + isShowContactName +
                ", isShowContactMobile=" + isShowContactMobile +
                '}';
    }
}
