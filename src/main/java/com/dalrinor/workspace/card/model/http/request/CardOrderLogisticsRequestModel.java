/*
 * Holds a shipment type and postid for a logistics lookup sent to a fixed absolute external
 * address. Unlike the other requests, it does not use CurrentUser's base URL.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;

public class CardOrderLogisticsRequestModel extends BasicRequest {
    private String type;
    private String postid;

    public String getPostid() {
        return postid;
    }

    public String getType() {
        return type;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getHttpRequestPath() {
        // Returns a constant full URL, so the query target does not follow the current user's base
        // URL.
        return "http://www.kuaidi100.com/query";
    }
}
