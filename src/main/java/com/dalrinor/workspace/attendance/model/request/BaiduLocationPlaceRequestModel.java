/*
 * Request for a paged nearby-place search whose whole query, including page and location, is built
 * into the request path.
 */
package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;

public class BaiduLocationPlaceRequestModel extends BasicRequest{

    private int page;
    private String location;

    public BaiduLocationPlaceRequestModel(int page, String location) {
        this.page = page;
        this.location = location;
    }

    @Override
    public String getHttpRequestPath() {
        // Returns a full URL rather than a path under the attendance directory, asking for 10
        // results per page, page number page, within 500 of location, as JSON. location is
        // appended without encoding, so it must already be URL-safe.
        return "http://api.map.baidu.com/place/v2/search?query=" +
                "%E5%BA%97$%E5%85%AC%E5%8F%B8$%E5%AD%A6%E6%A0%A1$%E8%A1%97%E9%81%93$%E8%B6%85%E5%B8%82" +
                "&page_size=10&page_num=" + page +
                "&scope=" + "1" +
                "&location=" + location +
                "&radius=500&output=json" +
                "&ak=" + "YOUR_BAIDU_MAP_AK" +
                "&mcode=" + "YOUR_BAIDU_MAP_MCODE" + "&";
    }
}
