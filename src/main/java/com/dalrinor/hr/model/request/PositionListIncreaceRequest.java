package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 职位增量
 */
public class PositionListIncreaceRequest extends BasicRequest {
    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/position/increment";
    }
}
