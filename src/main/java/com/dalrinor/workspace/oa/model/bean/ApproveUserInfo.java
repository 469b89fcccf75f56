/*
 * Holds approver and copy lists for one form, along with form_id, company_id and uid. The nested
 * ApproveUserBean pairs a long uid with its is_fix flag. Both outer lists are null until set.
 */
package com.dalrinor.workspace.oa.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批规则实体类
 */
public class ApproveUserInfo implements Serializable {
    private List<ApproveUserBean> approve_user;
    private List<ApprovalCCResponse> approve_cc;
    private long form_id;
    private long company_id;
    private long uid;

    public List<ApprovalCCResponse> getApprove_cc() {
        return approve_cc;
    }

    public List<ApproveUserBean> getApprove_user() {
        return approve_user;
    }

    /**
     * company_id and form_id are exposed under the camelCase accessors getCompanyId, setCompanyId,
     * getFormId and setFormId, while the list accessors keep the underscore names.
     */
    public long getCompanyId() {
        return company_id;
    }

    public long getFormId() {
        return form_id;
    }

    public long getUid() {
        return uid;
    }

    public void setApprove_cc(List<ApprovalCCResponse> approve_cc) {
        this.approve_cc = approve_cc;
    }

    public void setApprove_user(List<ApproveUserBean> approve_user) {
        this.approve_user = approve_user;
    }

    public void setCompanyId(long company_id) {
        this.company_id = company_id;
    }

    public void setFormId(long form_id) {
        this.form_id = form_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Each entry stores is_fix as an int, so values other than 0 and 1 are kept as given.
     */
    public static class ApproveUserBean implements Serializable {
        private long uid;
        //0非固定 1固定
        private int is_fix;

        public int getIs_fix() {
            return is_fix;
        }

        public long getUid() {
            return uid;
        }

        public void setIs_fix(int is_fix) {
            this.is_fix = is_fix;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
