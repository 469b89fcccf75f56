package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

/**
 * Moves a transfer order to another status.
 */
public class DRPChangeTransferStatusRequest extends BasicRequest {
    private long id;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/transfer/"+id+"/status";
    }
}
