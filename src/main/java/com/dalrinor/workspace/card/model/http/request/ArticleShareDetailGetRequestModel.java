/*
 * Request for one shared article's detail, carrying its id and aimed at the "/article/getdetail"
 * path under the current user's base URL.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class ArticleShareDetailGetRequestModel extends BasicRequest {

    public ArticleShareDetailGetRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/article/getdetail";
    }
    private long id;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }


}
