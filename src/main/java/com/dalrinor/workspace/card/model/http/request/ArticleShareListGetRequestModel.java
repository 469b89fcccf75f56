package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for a list of shared articles at "/article/list", holding optional filter, type, search
 * content and paging fields.
 */
public class ArticleShareListGetRequestModel extends BasicRequest {

    /**
     * filter and type are Integer, so an unset value stays null rather than defaulting to 0 as an
     * int would.
     */
    private Integer filter;
    private Integer type;
    private String content;
    /**
     * page_info stays null until setPage_info is called.
     */
    private PageInfo page_info ;

    public String getContent() {
        return content;
    }
    public Integer getFilter() {
        return filter;
    }
    public PageInfo getPage_info() {
        return page_info;
    }
    public Integer getType() {
        return type;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setFilter(Integer filter) {
        this.filter = filter;
    }
    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/article/list";
    }
    
}
