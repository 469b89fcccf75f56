/*
 * Serializable holder that groups a list of workflow entries, a list of copy-recipient strings and
 * a list of item beans. Its getters return the stored lists themselves, and all three start as
 * null until set.
 */
package com.dalrinor.oa.Approval.bean;

import java.io.Serializable;
import java.util.List;

public class ApprovalDetailInfoBean implements Serializable{
    private List<ApprovalDetailWorkFlowInfo> verifyInfo;//审批信息
    private List<String> copyInfo;//抄送 人员
    /**
     * Unlike the two lists above, this one has no description, and like them it starts null.
     */
    private List<ApprovalDetailItemBean> itemBean;

    public List<ApprovalDetailWorkFlowInfo> getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(List<ApprovalDetailWorkFlowInfo> verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public List<String> getCopyInfo() {
        return copyInfo;
    }

    public void setCopyInfo(List<String> copyInfo) {
        this.copyInfo = copyInfo;
    }

    public List<ApprovalDetailItemBean> getItemBean() {
        return itemBean;
    }

    public void setItemBean(List<ApprovalDetailItemBean> itemBean) {
        this.itemBean = itemBean;
    }
}
