package com.dalrinor.hr.model.request;

import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 新建候选人
 */
public class CandidateAddRequest extends CandidateFieldsRequest {
    private Integer process_status;

    public Integer getProcess_status() {
        return process_status;
    }

    public void setProcess_status(Integer process_status) {
        this.process_status = process_status;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate";
    }
}
