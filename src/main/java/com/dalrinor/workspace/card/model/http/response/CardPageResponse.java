/*
 * Generic page wrapper holding a page number, a page size, a total row count and a highest-id
 * marker, plus the rows themselves as a List of T.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.util.List;

public class CardPageResponse<T> {

    /**
     * 当前页码
     */
    private Integer page;

    /**
     * 最大id
     */
    private Long identity;

    /**
     * 每页行数
     */
    private Integer limit;

    /**
     * 总行数
     */
    private Integer total_count;

    /**
     * All fields are boxed, so each can be null; unboxing getPage or getTotal_count into an int
     * throws NullPointerException when unset.
     */
    private List<T> list;

    public Long getIdentity() {
        return identity;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Returns the stored list itself, which is null until setList runs.
     */
    public List<T> getList() {
        return list;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public void setIdentity(Long identity) {
        this.identity = identity;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }
}
