package com.dalrinor.crmservice.bean;

import java.io.Serializable;

/**
 * One group row of the service list: a title and its count.
 */
public class CRMServiceListBean implements Serializable {
    private int count;
    private String titile;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }
}
