/*
 * Requests user detail for one relation id from /userdetail.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardUserGetRequestModel extends BasicRequest {

    /**
     * Primitive long, so it is 0 unless setRelation_id is called.
     */
    private long relation_id;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/userdetail";
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }
}
