package com.dalrinor.collect.model.request;

import com.dalrinor.collect.prefs.CollectHostProvider;
import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Adds a collection.
 */
public class CollectAddRequest extends BasicRequest {

    private String resource_id;
    private int source;
    private String content;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(CollectHostProvider.getCollectHost())
                .append("/collect")
                .toString();
    }
}
