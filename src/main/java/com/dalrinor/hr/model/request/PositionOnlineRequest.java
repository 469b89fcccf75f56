/*
 * Puts a position online by id through module/position/id/online; id 42 under module 7 gives
 * 7/position/42/online.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 上线职位
 */
public class PositionOnlineRequest extends BasicRequest{
    private long id;

    public PositionOnlineRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/position/" + id + "/online";
    }
}
