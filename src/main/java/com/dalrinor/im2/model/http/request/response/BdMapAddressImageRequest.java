package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.core.model.http.entity.BasicRequest;

import java.net.URLEncoder;

/**
 * Request whose path is the Baidu Map place search endpoint, with the key as the query and lat,lan
 * as the location.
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
        // Empties urlBuilder first, so each call gives the same path.
        getUrlBuilder().append("http://api.map.baidu.com/place/v2/search?query=")
                .append(URLEncoder.encode(key)).append("&location=").append(lat).append(",").append(lan);
        return urlBuilder.toString();
    }
}
