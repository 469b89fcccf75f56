package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of inventory rows matching a search.
 */
public class DRPInventoryLogByCondition implements Serializable {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long inventory_id;
        private long product_id;
        private String product_name;
        private long category_id;
        private long storage_id;
        private double available;

        public long getInventory_id() {
            return inventory_id;
        }

        public long getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public long getCategory_id() {
            return category_id;
        }

        public long getStorage_id() {
            return storage_id;
        }

        public double getAvailable() {
            return available;
        }
    }
}
