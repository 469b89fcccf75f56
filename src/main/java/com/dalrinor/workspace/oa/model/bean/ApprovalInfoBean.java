package com.dalrinor.workspace.oa.model.bean;

/**
 * One step of an approval flow: the approver and the step status (see ApprovalStatusENum).
 */
public class ApprovalInfoBean {

    private Long uid;
    private int status;

    public Long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
