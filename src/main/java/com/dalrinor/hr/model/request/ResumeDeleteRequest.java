package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 删除简历
 */
public class ResumeDeleteRequest extends BasicRequest {
    private String id;

    public ResumeDeleteRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/resume/" + id;
    }
}
