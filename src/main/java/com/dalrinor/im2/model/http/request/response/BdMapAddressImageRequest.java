package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Request whose path is the Baidu Map place search endpoint; the path ends at "query=", so the
 * query value must follow it.
 */
public class BdMapAddressImageRequest extends BasicRequest {

    private String key;
    private double lat; // 纬度
    private double lan;// 经度

    public BdMapAddressImageRequest(String key,double lat, double lan) {
        this.key = key;
        this.lat = lat;
        this.lan = lan;
    }

    @Override
    public String getHttpRequestPath() {
        // Appends to urlBuilder, so each call adds the endpoint again after whatever the builder
        // already holds.
        urlBuilder.append("http://api.map.baidu.com/place/v2/search?query=");
        return urlBuilder.toString();
    }
}
