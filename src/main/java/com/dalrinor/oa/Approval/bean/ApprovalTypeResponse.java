/*
 * Response whose result is a list of ApprovalTypeBean. getCode always returns 0 and getMessage
 * always returns null, whatever was received.
 */
package com.dalrinor.oa.Approval.bean;

import com.dalrinor.common.http.response.ResponseModel;

import java.util.List;

public class ApprovalTypeResponse extends ResponseModel {
    private List<ApprovalTypeBean> result;

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public List<ApprovalTypeBean> getResult() {
        return result;
    }

    @Override
    public String getMessage() {
        return null;
    }


}
