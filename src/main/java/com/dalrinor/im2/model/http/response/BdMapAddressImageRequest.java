/*
 * Builds a Baidu map place-search request path from a search key and a coordinate pair, all set
 * once in the constructor.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.core.model.http.entity.BasicRequest;

import java.net.URLEncoder;

public class BdMapAddressImageRequest extends BasicRequest {

 private      String key ;
 private      double lat ;
 private      double lan ;

    public  BdMapAddressImageRequest(String key , double lat , double lan){
        this.key = key ;
        this.lat = lat ;
        this.lan = lan ;
    }


    /**
     * Spaces or '&' in the key are URL-encoded so they can't split the query, and the coordinates
     * join as lat then lan: lat 39.9 and lan 116.4 give "&location=39.9,116.4".
     */
    @Override
    public String getHttpRequestPath() {
        // Empties the inherited urlBuilder first, so each call gives the same path.
        return getUrlBuilder()
                .append("http://api.map.baidu.com/place/v2/search?query=")
                .append(URLEncoder.encode(key))
                .append("&location=").append(lat).append(",").append(lan)
                .toString();
    }
}
