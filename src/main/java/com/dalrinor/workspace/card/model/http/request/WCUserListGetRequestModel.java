/*
 * Holds the search keyword, paging and filter values for the "/user" path under CurrentUser's base
 * URL. Every field uses a reference type, so each starts null. Several getters and setters use
 * primitives instead, which decides what happens when a value is unset.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class WCUserListGetRequestModel extends BasicRequest {

    private String keyword;
    private PageInfo page_info;
    private Long group_id;
    private Integer order;
    private Integer source;
    private Integer searchtype;
    private Integer show_unauthorized;

    /**
     * Unboxes group_id, so this throws NullPointerException if setGroup_id has not been called
     * first.
     */
    public long getGroup_id() {
        return group_id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/user";
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Unboxes order, so it throws NullPointerException when order is unset, and getSource below
     * behaves the same way for source.
     */
    public int getOrder() {
        return order;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    /**
     * searchtype and show_unauthorized are returned boxed, so these two getters can yield null
     * without throwing.
     */
    public Integer getSearchtype() {
        return searchtype;
    }

    public Integer getShow_unauthorized() {
        return show_unauthorized;
    }

    public int getSource() {
        return source;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setSearchtype(Integer searchtype) {
        this.searchtype = searchtype;
    }

    public void setShow_unauthorized(Integer show_unauthorized) {
        this.show_unauthorized = show_unauthorized;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
