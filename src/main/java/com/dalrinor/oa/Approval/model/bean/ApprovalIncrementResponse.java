/*
 * Carries an incremental update for an approval list: records to insert and update, ids to delete,
 * a running identity with per-category identities, a total count and optional form data. The type
 * parameter T sets the element type of insert and update, while delete holds String ids. The three
 * lists start empty and count starts at 0. form_data and module_identity stay null until they are
 * set. Setters replace whole references, so a null list passed in is stored as is.
 */
package com.dalrinor.oa.Approval.model.bean;

import com.dalrinor.oa.db.bean.DBApprovalCustom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalIncrementResponse<T> implements Serializable {

    /**
     * 审批流程动态表单数据
     */
    private DBApprovalCustom form_data;

    /**
     * 审批列表identity 首页使用
     */
    private long identity;  //总的统一下标
    private ApprovalListIdentity module_identity; //分类标识
    /**
     * Defaults to 0 until setCount is called.
     */
    private int  count = 0; //总共的数量

    /**
     * 审批列表中的内容,扩展,员工信息等放在这里
     */
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    /**
     * Holds only String ids, not full records of type T.
     */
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

    /**
     * Returns the live list, so adding to it changes this response.
     */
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
    * Keeps the highest identity separately for the apply, approve and copy lists. As a non-static
    * inner class of this generic class, an instance is built as response.new
    * ApprovalListIdentity().
    */
   public class ApprovalListIdentity implements Serializable {
        private long apply;//我申请的审批的最大 identity
        private long approve;//我审批的审批的最大 identity
        private long cc;//抄送我的审批的最大 identity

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
