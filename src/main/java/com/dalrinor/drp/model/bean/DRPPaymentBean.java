package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bills still to be paid, picked from in a payment.
 */
public class DRPPaymentBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int relation_id;
        private int relation_type;
        private String order_no;
        private String source_title;
        private double payable_amount;
        private double payed_amount;
        private double not_payed_amount;
        private long insert_time;

        public int getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getSource_title() {
            return source_title;
        }

        public double getPayable_amount() {
            return payable_amount;
        }

        public double getPayed_amount() {
            return payed_amount;
        }

        public double getNot_payed_amount() {
            return not_payed_amount;
        }

        public long getInsert_time() {
            return insert_time;
        }
    }
}
