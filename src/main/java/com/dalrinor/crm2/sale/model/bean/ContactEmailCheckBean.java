/*
 * Pairs an email address with its recycle-bin flag and prints both in toString().
 */
package com.dalrinor.crm2.sale.model.bean;

public class ContactEmailCheckBean {
    public String email;
    public int is_recycle; //0: 没在回收站，1：已经在回收站

    @Override
    public String toString() {
        return "ContactEmailCheckBean{" +
                "email='" + email + '\'' +
                ", is_recycle=" + is_recycle +
                '}';
    }
}
