/*
 * Serializable holder for approval user settings. The approver and copy lists arrive as JSON
 * strings and are expanded into typed lists by setToModel. That method must be called after
 * approve_user and approve_cc are set. Until then, userInfo and cc keep their initial empty lists
 * or whatever a setter stored.
 */
package com.dalrinor.oa.Approval.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.oa.model.bean.ApprovalCCResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveUserInfo implements Serializable {
    private String approve_user;
    private String approve_cc;
    private long company_id;
    private long form_id;
    private long uid;
    /**
     * Starts empty. setToModel replaces it with the parsed approve_user value.
     */
    private List<String> userInfo = new ArrayList<>();
    /**
     * Starts empty. setToModel replaces it with the parsed approve_cc value.
     */
    private List<ApprovalCCResponse> cc = new ArrayList<>();

    public String getApproveUser() {
        return approve_user;
    }

    public void setApproveUser(String approve_user) {
        this.approve_user = approve_user;
    }

    public String getApproveCc() {
        return approve_cc;
    }

    public void setApproveCc(String approve_cc) {
        this.approve_cc = approve_cc;
    }

    public long getCompanyId() {
        return company_id;
    }

    public void setCompanyId(long company_id) {
        this.company_id = company_id;
    }

    public long getFormId() {
        return form_id;
    }

    public void setFormId(long form_id) {
        this.form_id = form_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<String> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<String> userInfo) {
        this.userInfo = userInfo;
    }

    public List<ApprovalCCResponse> getCc() {
        return cc;
    }

    public void setCc(List<ApprovalCCResponse> cc) {
        this.cc = cc;
    }

    /**
     * Parses the approver list first, then the copy list. If approve_user parses but approve_cc
     * throws, userInfo already holds the new list while cc keeps its old value. The exception is
     * swallowed, so the caller gets no sign that parsing failed. Gson returns null for a null
     * input string, so an unset approve_user leaves userInfo null.
     */
    public void setToModel() {
        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(approve_user, new TypeToken<List<String>>() {
            }.getType());
            cc = gson.fromJson(approve_cc, new TypeToken<List<ApprovalCCResponse>>() {
            }.getType());
        } catch (Exception e) {

        }
    }
}
