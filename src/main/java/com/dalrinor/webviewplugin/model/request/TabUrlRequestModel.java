package com.dalrinor.webviewplugin.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Asks for the tabs of a web page.
 */
public class TabUrlRequestModel extends BasicRequest {

    private transient String url;

    public TabUrlRequestModel(String url) {
        this.url = url;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(url).toString();
    }
}
