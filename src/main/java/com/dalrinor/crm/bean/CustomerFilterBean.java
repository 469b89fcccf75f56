/*
 * Holds a list of CustomerFilterInfoBean results and a total_count. The list starts empty, and
 * neither field has a setter.
 */
package com.dalrinor.crm.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterBean {
    private List<CustomerFilterInfoBean> list;
    private int total_count;

    public CustomerFilterBean(){
        list = new ArrayList<>();
    }

    public List<CustomerFilterInfoBean> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }
}
