/*
 * Takes a position offline by id through module/position/id/offline; id 42 under module 7 gives
 * 7/position/42/offline.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 下线职位
 */
public class PositionOfflineRequest extends BasicRequest{
    private long id;

    public PositionOfflineRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/position/" + id + "/offline";
    }
}
