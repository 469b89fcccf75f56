package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPReceiveDeleteRequest extends BasicRequest {
    private long id;

    public DRPReceiveDeleteRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/receive/"+id;
    }
}
