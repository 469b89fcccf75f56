package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a supplier's payment records.
 */
public class DRPSupplierPurchaseBillBean implements Serializable {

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
        private String order_no;
        private long relation_id;
        private int relation_type;
        private long source_id;
        private int pay_way;
        private String comment;
        private double received_amount;
        private long insert_time;
        private long insert_uid;

        public long getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public long getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public long getSource_id() {
            return source_id;
        }

        public int getPay_way() {
            return pay_way;
        }

        public String getComment() {
            return comment;
        }

        public double getReceived_amount() {
            return received_amount;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public long getInsert_uid() {
            return insert_uid;
        }
    }
}
