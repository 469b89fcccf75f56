/*
 * Requests behavior records for one relation, paged by the common PageInfo, from the /behavior
 * path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardUserBehaviorGetRequestModel extends BasicRequest {

    /**
     * Relation id; it is 0 unless setRelation_id is called.
     */
    private long relation_id;
    /**
     * Not created here, so it stays null until setPage_info is called, unlike the log request,
     * which creates its own page object.
     */
    private PageInfo page_info;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/behavior";
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }
}
