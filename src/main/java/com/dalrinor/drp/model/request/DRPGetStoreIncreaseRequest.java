/*
 * Request for the storage increment path; its only state is the public identity field, which stays
 * null until assigned.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetStoreIncreaseRequest extends BasicRequest {

    public Long identity;

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/storage/increment";
    }
}
