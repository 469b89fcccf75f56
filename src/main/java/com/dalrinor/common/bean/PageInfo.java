/*
 * Paging request values: page number, page size and an identity, which is a boxed Long and so may
 * be null while page and limit default to 0.
 */
package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * 公用分页
 */
public class PageInfo implements Serializable {
    public int page;
    public int limit;
    public Long identity;

    public Long getIdentity() {
        return identity;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public void setIdentity(Long identity) {
        this.identity = identity;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
