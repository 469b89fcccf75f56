/*
 * Plain holder pairing a contact name with a related-info string. Both are nullable strings, set
 * through either constructor or the setters.
 */
package com.dalrinor.telephone.bean;

public class CallInContactBean {
    private String contactName;
    private String relateInfo;

    public CallInContactBean() {
    }

    public String getContactName() {
        return contactName;
    }

    public String getRelateInfo() {
        return relateInfo;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setRelateInfo(String relateInfo) {
        this.relateInfo = relateInfo;
    }

    public CallInContactBean(String contactName, String relateInfo) {
        this.contactName = contactName;
        this.relateInfo = relateInfo;
    }
}
