/*
 * Pairs a mobile number with its recycle-bin flag and prints both in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

public class ContactMobileCheckBean {
    public String mobile;
    public int is_recycle;//0: 没在回收站，1：已经在回收站

    @Override
    public String toString() {
        return "ContactMobileCheckBean{" +
                "mobile='" + mobile + '\'' +
                ", is_recycle=" + is_recycle +
                '}';
    }
}
