/*
 * Holds one page of inventory change records: the outer bean carries paging counters and a list of
 * DataBean entries, and each entry describes a single stock movement with its amounts, counts,
 * times and related ids. Both classes only hold properties and have no logic of their own. Every
 * getter returns the field as stored and every setter overwrites it, so any check on ranges or
 * consistency has to happen where the data is produced or read. The accessors keep the underscored
 * field names, so under JavaBeans naming getCurrent_page maps to a property named current_page.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole page go through Java serialization, but writing it succeeds only if
 * the list held in data and each of its entries are serializable too.
 */
public class DRPInventoryLogBean implements Serializable{

    /**
     * The paging fields are plain ints that default to 0 until set, so an unfilled bean reads as
     * page 0, with 0 items per page and 0 in total.
     */
    private int current_page;
    private int per_page;
    private int total;
    /**
     * Stays null until setData is called; the getter hands back the same list object, so changes
     * made through it show in this bean.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries can be built and serialized without an outer page instance; it
     * implements Serializable itself because the outer bean's list holds it.
     */
    public static class DataBean implements Serializable{

        /**
         * Amounts and counts are doubles, so fractional quantities are kept; an unset one reads as
         * 0.0, which cannot be told apart from a real zero.
         */
        private double change_amount;
        private double change_count;
        /**
         * Times are longs whose unit is set by whoever fills the bean; nothing here converts or
         * checks them.
         */
        private long insert_time;
        private int insert_uid;
        private int inventory_id;
        /**
         * name and origin_unit are the only reference-typed fields of an entry and stay null when
         * absent.
         */
        private String name;
        private int operate_type;
        private int order_type;
        private double origin_count;
        private long origin_time;
        private String origin_unit;
        private long relation_id;
        private int relation_type;
        private double remaining_amount;
        private double remaining_count;

        public double getChange_amount() {
            return change_amount;
        }

        public double getChange_count() {
            return change_count;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public int getInsert_uid() {
            return insert_uid;
        }

        public int getInventory_id() {
            return inventory_id;
        }

        public String getName() {
            return name;
        }

        public int getOperate_type() {
            return operate_type;
        }

        public int getOrder_type() {
            return order_type;
        }

        public double getOrigin_count() {
            return origin_count;
        }

        public long getOrigin_time() {
            return origin_time;
        }

        public String getOrigin_unit() {
            return origin_unit;
        }

        public long getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public double getRemaining_amount() {
            return remaining_amount;
        }

        public double getRemaining_count() {
            return remaining_count;
        }

        public void setChange_amount(double change_amount) {
            this.change_amount = change_amount;
        }

        public void setChange_count(double change_count) {
            this.change_count = change_count;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public void setInsert_uid(int insert_uid) {
            this.insert_uid = insert_uid;
        }

        public void setInventory_id(int inventory_id) {
            this.inventory_id = inventory_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperate_type(int operate_type) {
            this.operate_type = operate_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setOrigin_count(double origin_count) {
            this.origin_count = origin_count;
        }

        public void setOrigin_time(long origin_time) {
            this.origin_time = origin_time;
        }

        public void setOrigin_unit(String origin_unit) {
            this.origin_unit = origin_unit;
        }

        public void setRelation_id(long relation_id) {
            this.relation_id = relation_id;
        }

        public void setRelation_type(int relation_type) {
            this.relation_type = relation_type;
        }

        public void setRemaining_amount(double remaining_amount) {
            this.remaining_amount = remaining_amount;
        }

        public void setRemaining_count(double remaining_count) {
            this.remaining_count = remaining_count;
        }
    }
}
