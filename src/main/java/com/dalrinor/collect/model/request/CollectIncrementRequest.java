package com.dalrinor.collect.model.request;

import com.dalrinor.collect.prefs.CollectHostProvider;
import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Asks for the collections changed since identity.
 */
public class CollectIncrementRequest extends BasicRequest {

    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(CollectHostProvider.getCollectHost())
                .append("/collect/increment")
                .toString();
    }
}
