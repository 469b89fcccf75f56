package com.dalrinor.webviewplugin.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

/**
 * Asks the data center for the tabs of a web page (sale, service, drp).
 */
public class TabUrlRequestModel extends BasicRequest {

    private transient String url;

    public TabUrlRequestModel(String url) {
        this.url = url;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserManager.getInstance().getModuleHost().getDatacenter()).append("/").append(url).toString();
    }
}
