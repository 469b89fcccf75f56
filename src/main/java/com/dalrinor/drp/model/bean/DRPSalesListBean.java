package com.dalrinor.drp.model.bean;

import com.dalrinor.drp.manager.dataManager.InventoryManager;
import rx.functions.Action1;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sales and sales return bills.
 */
public class DRPSalesListBean implements Serializable {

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
        private long relation_id;
        private int relation_type;
        private String order_no;
        private int order_status;
        private CustomerBean customer;
        private long storage_id;
        private double receivable_amount;
        private double payed_amount;
        private double not_received_amount;
        private long insert_time;
        private long insert_uid;

        public long getId() {
            return id;
        }

        public long getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public long getStorage_id() {
            return storage_id;
        }

        public double getReceivable_amount() {
            return receivable_amount;
        }

        public double getPayed_amount() {
            return payed_amount;
        }

        public double getNot_received_amount() {
            return not_received_amount;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public long getInsert_uid() {
            return insert_uid;
        }

        /**
         * Looks the storage title up by storage_id; a missing store gives "".
         */
        public void getStorageTitle(final Action1<String> action1) {
            InventoryManager.getInstance().loadStore(storage_id, store -> action1.call(store != null ? store.getStorage_title() : ""));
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
