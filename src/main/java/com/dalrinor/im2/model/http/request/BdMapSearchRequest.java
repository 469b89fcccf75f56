/*
 * Builds the request URL for a Baidu Map place search around a point, one page at a time, with
 * results sorted by distance.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;

import java.net.URLEncoder;

public class BdMapSearchRequest extends BasicRequest {

    private String key;
    private double lat;
    private double lan;
    private int index;

    public BdMapSearchRequest(String key, double lat, double lan, int index) {
        this.key = key;
        this.lat = lat;
        this.lan = lan;
        this.index = index;
    }

    public static BdMapSearchRequest bdMapSearchRequest(String key, double lat, double lan, int index){
        return new BdMapSearchRequest(key, lat, lan, index);
    }
    @Override
    public String getHttpRequestPath() {
        // The key is URL-encoded, each page holds 20 results, index picks the page, and lat and
        // lan are joined by a comma. So lat 31.2, lan 121.4 and index 0 give page_num=0 and
        // location=31.2,121.4, appended onto the inherited urlBuilder.
        return urlBuilder.append("http://api.map.baidu.com/place/v2/search?query=")
                .append(URLEncoder.encode(key))
                .append("&page_size=20&page_num=")
                .append(index)
                .append("&scope=2&location=")
                .append(lat).append(",").append(lan)
                .append("&filter=sort_name:distance")
                .append("&radius=500&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE")
                .toString();
    }
}
