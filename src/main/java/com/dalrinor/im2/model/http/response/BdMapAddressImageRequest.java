package com.dalrinor.im2.model.http.response;

import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * Stores the key and coordinates as given, with no range checks on lat or lan.
 */
public class BdMapAddressImageRequest extends BasicRequest {

 private      String key ;
 private      double lat ;
 private      double lan ;

    public  BdMapAddressImageRequest(String key , double lat , double lan){
        this.key = key ;
        this.lat = lat ;
        this.lan = lan ;
    }


    @Override
    public String getHttpRequestPath() {
        // Appends to the inherited urlBuilder, so anything already in it ends up before this base
        // URL.
        return urlBuilder
                .append("http://api.map.baidu.com/place/v2/search?query=")
                .toString();
    }
}
