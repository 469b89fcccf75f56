/*
 * Holds an employee's approver and copy settings for one form. Both lists arrive as JSON strings
 * in approve_user and approve_cc. Callers set those strings first, then call setToModel, which
 * parses them with Gson into userInfo and cc. Until then userInfo and cc remain the empty default
 * lists.
 */
package com.dalrinor.oa.Approval.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.oa.model.bean.ApprovalCCResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveUserInfo implements Serializable{
    private long company_id;//客户简码
    private long uid;//员工 id
    private String approve_user;//json 二次解析
    private long form_id;//审批表单 id
    private String approve_cc;//json 二次解析

    private List<String> userInfo = new ArrayList<>();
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

    public void setToModel(){
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic list type so Gson builds a
            // List<String>. Gson returns null for a null input string, and that null replaces the
            // empty default list.
            userInfo = gson.fromJson(approve_user,  new TypeToken<List<String>>() {}.getType());
            // Runs only if the first parse succeeded. Any exception is caught and dropped, so on
            // bad input userInfo or cc can keep their earlier values and no error reaches the
            // caller.
            cc = gson.fromJson(approve_cc,  new TypeToken<List<ApprovalCCResponse>>() {}.getType());
        } catch (Exception e){

        }
    }
}
