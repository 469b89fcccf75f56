/*
 * Describes a list response of stock-transfer rows by binding DRPBaseListBean to the nested
 * TransferBean as its element type. Any list handling comes from that base class. Each row is a
 * serializable summary: order number, sender and receiving storages, receiver, insert data,
 * receiving time and status.
 */
package com.dalrinor.drp.model.bean;

import java.io.Serializable;

/**
 * Inside this file, the name TransferBean means the nested class. It is a different type from the
 * top-level TransferBean in the same package, so the two cannot be assigned to each other.
 */
public class DRPTransferListResponse extends DRPBaseListBean<DRPTransferListResponse.TransferBean> {

    /**
     * The row carries its key as transfer_id and has no product list, comment or custom fields,
     * which keeps it a summary.
     */
    public static class TransferBean implements Serializable {

        private long transfer_id;
        private String order_no;
        private long to_uid;
        /**
         * Both the target storage and the source storage use StorageBriefBean.
         */
        private StorageBriefBean to_storage;
        private long insert_uid;
        private long insert_time;
        private StorageBriefBean storage;
        private long receiving_time;
        private int order_status;

        public long getInsert_time() {
            return insert_time;
        }

        public long getInsert_uid() {
            return insert_uid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public long getReceiving_time() {
            return receiving_time;
        }

        public StorageBriefBean getStorage() {
            return storage;
        }

        public StorageBriefBean getTo_storage() {
            return to_storage;
        }

        public long getTo_uid() {
            return to_uid;
        }

        public long getTransfer_id() {
            return transfer_id;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public void setInsert_uid(long insert_uid) {
            this.insert_uid = insert_uid;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setReceiving_time(long receiving_time) {
            this.receiving_time = receiving_time;
        }

        public void setStorage(StorageBriefBean storage) {
            this.storage = storage;
        }

        public void setTo_storage(StorageBriefBean to_storage) {
            this.to_storage = to_storage;
        }

        public void setTo_uid(long to_uid) {
            this.to_uid = to_uid;
        }

        public void setTransfer_id(long transfer_id) {
            this.transfer_id = transfer_id;
        }
    }

}
