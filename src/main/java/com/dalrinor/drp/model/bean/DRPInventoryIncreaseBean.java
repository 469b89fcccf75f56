/*
 * Serializable holder for an inventory increment, nested three levels deep. The top level holds an
 * int identity, a per_page count and a data object. Data holds an insert list, and each InsertBean
 * records one inventory change. An unset data or insert list stays null, so readers must check
 * each level before reaching the records.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 库存 增量
 */
public class DRPInventoryIncreaseBean implements Serializable {

    /**
     * Null until set, so getData().getInsert() fails with a NullPointerException when data is
     * missing.
     */
    private DataBean data;
    /**
     * An int that stays 0 when no identity was set.
     */
    private int identity;
    private int per_page;

    public DataBean getData() {
        return data;
    }

    public int getIdentity() {
        return identity;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public static class DataBean implements Serializable {

        /**
         * Only inserted records are held. The list is shared with the caller and null until set.
         */
        private List<InsertBean> insert;

        public List<InsertBean> getInsert() {
            return insert;
        }

        public void setInsert(List<InsertBean> insert) {
            this.insert = insert;
        }

        public static class InsertBean implements Serializable {
            /**
             * The amount of the change as a double, subject to binary floating-point rounding.
             */
            private double change_amount;
            /**
             * A signed int as given; nothing here checks that it agrees with remaining_count.
             */
            private int change_count;
            /**
             * A long time value stored unchanged.
             */
            private long insert_time;
            private int insert_uid;
            /**
             * A long, while relation_id and insert_uid are ints, so ids kept in the last two must
             * fit the int range.
             */
            private long inventory_id;
            /**
             * An int code whose values are not listed in this class.
             */
            private int operate_type;
            private int relation_id;
            private int relation_type;
            /**
             * Stored as given, not computed from change_count.
             */
            private int remaining_count;

            public double getChange_amount() {
                return change_amount;
            }

            public int getChange_count() {
                return change_count;
            }

            public long getInsert_time() {
                return insert_time;
            }

            public int getInsert_uid() {
                return insert_uid;
            }

            public long getInventory_id() {
                return inventory_id;
            }

            public int getOperate_type() {
                return operate_type;
            }

            public int getRelation_id() {
                return relation_id;
            }

            public int getRelation_type() {
                return relation_type;
            }

            public int getRemaining_count() {
                return remaining_count;
            }

            public void setChange_amount(double change_amount) {
                this.change_amount = change_amount;
            }

            public void setChange_count(int change_count) {
                this.change_count = change_count;
            }

            public void setInsert_time(long insert_time) {
                this.insert_time = insert_time;
            }

            public void setInsert_uid(int insert_uid) {
                this.insert_uid = insert_uid;
            }

            public void setInventory_id(long inventory_id) {
                this.inventory_id = inventory_id;
            }

            public void setOperate_type(int operate_type) {
                this.operate_type = operate_type;
            }

            public void setRelation_id(int relation_id) {
                this.relation_id = relation_id;
            }

            public void setRelation_type(int relation_type) {
                this.relation_type = relation_type;
            }

            public void setRemaining_count(int remaining_count) {
                this.remaining_count = remaining_count;
            }
        }
    }
}
