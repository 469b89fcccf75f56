/*
 * Generic envelope for an incremental update. insert and update carry T items, delete carries
 * strings, count and identity are numbers, form_data holds a DBForm, and module_identity groups
 * three long values named approve, apply and cc. The three lists start empty and count starts at
 * 0, so a response whose lists were never set reads as empty rather than null.
 */
package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.common.db.bean.DBForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批增量更新实体
 */
public class ApprovalIncrementResponse<T> implements Serializable{
    private int count=0;
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private long identity;
    private DBForm form_data;
    private ApprovalListIdentity module_identity;

    public int getCount() {
        return count;
    }

    public List<String> getDelete() {
        return delete;
    }

    public DBForm getForm_data() {
        return form_data;
    }

    public long getIdentity() {
        return identity;
    }

    public List<T> getInsert() {
        return insert;
    }

    public ApprovalIncrementResponse<T>.ApprovalListIdentity getModule_identity() {
        return module_identity;
    }

    public List<T> getUpdate() {
        return update;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setForm_data(DBForm form_data) {
        this.form_data = form_data;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setInsert(List<T> insert) {
        this.insert = insert;
    }

    public void setModule_identity(ApprovalListIdentity module_identity) {
        this.module_identity = module_identity;
    }

    public void setUpdate(List<T> update) {
        this.update = update;
    }

    /**
     * An inner, not static, class, so each instance is tied to an enclosing
     * ApprovalIncrementResponse and must be created through one, as in response.new
     * ApprovalListIdentity(). It also keeps a reference to that response.
     */
    public class ApprovalListIdentity implements Serializable {
        private long approve;
        private long apply;
        private long cc;

        public long getApply() {
            return apply;
        }

        public long getApprove() {
            return approve;
        }

        public long getCc() {
            return cc;
        }

        public void setApply(long apply) {
            this.apply = apply;
        }

        public void setApprove(long approve) {
            this.approve = approve;
        }

        public void setCc(long cc) {
            this.cc = cc;
        }
    }
}
