package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of customers.
 */
public class DRPCustomerListResponse implements Serializable {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int itemType;
        private CustomerBean customer;
        private double arrears_amount;

        public int getItemType() {
            return itemType;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public double getArrears_amount() {
            return arrears_amount;
        }
    }

    public static class CustomerBean implements Serializable {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
