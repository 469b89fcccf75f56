package com.dalrinor.webviewplugin.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * Asks the API host for the tabs of a web page ("drp", "sale", ...): their titles and urls.
 */
public class TabUrlRequestModel extends BasicRequest {

    private transient String url;

    public TabUrlRequestModel(String url) {
        this.url = url;
    }

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(AppUtils2.getHttpApiUrl()).append("/").append(url).toString();
    }
}
