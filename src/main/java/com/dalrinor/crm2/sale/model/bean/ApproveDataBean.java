/*
 * Serializable counterpart of ApprovalData holding the same two lists, with snake_case accessors
 * and both a no-arg and a full constructor.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批
 */

public class ApproveDataBean implements Serializable
{
    private List<Long> approve_user;
    private List<ApprovalCopyMan> cc_user;
    public List<Long> getApprove_user()
    {
        return approve_user;
    }

    public List<ApprovalCopyMan> getCc_user()
    {
        return cc_user;
    }

    public void setApprove_user(List<Long> approve_user)
    {
        this.approve_user = approve_user;
    }

    public void setCc_user(List<ApprovalCopyMan> cc_user)
    {
        this.cc_user = cc_user;
    }

    /**
     * Keeps the passed list references without copying; either may be null.
     */
    public ApproveDataBean(List<Long> approve_user, List<ApprovalCopyMan> cc_user)
    {
        this.approve_user = approve_user;
        this.cc_user = cc_user;
    }

    /**
     * Leaves both lists null until the setters are called.
     */
    public ApproveDataBean()
    {
    }
}
