package com.dalrinor.hr.model.request;

import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 修改候选人
 */
public class CandidateEditRequest extends CandidateFieldsRequest {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/" + id;
    }
}
