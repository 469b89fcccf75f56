package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of suppliers.
 */
public class DRPSupplierSearchBean implements Serializable {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String supplier_name;
        private double total_payable_amount;

        public long getId() {
            return id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public double getTotal_payable_amount() {
            return total_payable_amount;
        }
    }
}
