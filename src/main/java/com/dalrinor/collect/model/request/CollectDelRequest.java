package com.dalrinor.collect.model.request;

import com.dalrinor.collect.prefs.CollectHostProvider;
import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Deletes a collection.
 */
public class CollectDelRequest extends BasicRequest {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(CollectHostProvider.getCollectHost())
                .append("/collect")
                .toString();
    }
}
