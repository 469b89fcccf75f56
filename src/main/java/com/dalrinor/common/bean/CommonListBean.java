/*
 * Carries one page of a list result: the items plus total_count, page, limit and a long identity,
 * all plain fields set through setters.
 */
package com.dalrinor.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * It implements Serializable, but Java serialization of an instance succeeds only if every element
 * in list is serializable too.
 */
public class CommonListBean<T> implements Serializable {
    private int total_count;
    private int page;
    private int limit;
    private long identity;
    /**
     * The list starts as an empty ArrayList, so getList is non-null on a fresh instance; setList
     * may still replace it with null.
     */
    private List<T> list = new ArrayList<>();

    public long getIdentity() {
        return identity;
    }

    public int getLimit() {
        return limit;
    }

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommonListBean{");
        sb.append("total_count=").append(total_count);
        sb.append(", page=").append(page);
        sb.append(", limit=").append(limit);
        sb.append(", identity=").append(identity);
        sb.append(", list=").append(list);
        sb.append('}');
        return sb.toString();
    }
}
