/*
 * Generic, Serializable shape of an incremental sync result. It holds a form record, a single
 * identity value, per-category identity values, a count, the inserted and updated items of type T,
 * and deleted keys as strings. Its lists start empty and count starts at 0, so a response that
 * omits them still gives non-null lists and a zero count.
 */
package com.dalrinor.oa.Approval.bean;

import com.dalrinor.oa.db.bean.DBApprovalCustom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalIncrementResponse<T> implements Serializable{
    private DBApprovalCustom form_data;
    /**
     * A single long value, kept apart from the three per-category values in module_identity.
     */
    private long identity;
    private ApprovalListIdentity module_identity;
    private int count = 0;
    /**
     * insert and update carry full items of the type parameter, while delete carries only strings.
     */
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private List<String> delete = new ArrayList<>();

    public DBApprovalCustom getForm_data() {
        return form_data;
    }

    public void setForm_data(DBApprovalCustom form_data) {
        this.form_data = form_data;
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public ApprovalListIdentity getModule_identity() {
        return module_identity;
    }

    public void setModule_identity(ApprovalListIdentity module_identity) {
        this.module_identity = module_identity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getDelete() {
        return delete;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public List<T> getInsert() {
        return insert;
    }

    public void setInsert(List<T> insert) {
        this.insert = insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public void setUpdate(List<T> update) {
        this.update = update;
    }

    /**
     * Holds separate long values for apply, approve and cc. Being a non-static inner class, each
     * instance needs an enclosing response. It implements Serializable.
     */
    public class ApprovalListIdentity implements Serializable {
        private long apply;
        private long approve;
        private long cc;

        public long getApply() {
            return apply;
        }

        public void setApply(long apply) {
            this.apply = apply;
        }

        public long getApprove() {
            return approve;
        }

        public void setApprove(long approve) {
            this.approve = approve;
        }

        public long getCc() {
            return cc;
        }

        public void setCc(long cc) {
            this.cc = cc;
        }
    }
}
