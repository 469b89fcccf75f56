/*
 * Generic holder for one increment of items of type T: two long bounds, max_identity and
 * min_identity, plus insert and update lists of T. The bounds default to 0 and change only through
 * their setters, and nothing here checks that min is not above max.
 */
package com.dalrinor.im2.model.http.request.response;

import java.util.ArrayList;
import java.util.List;

public class IMNotifyIncrementResponse<T> {

    /**
     * 此次增量更新包含的数据最大标志
     */
    private long max_identity;
    /**
     * 此次增量更新包含的数据最小标志
     */
    private long min_identity;
    /**
     * 增量更新中的插入数据
     */
    private List<T> insert = new ArrayList<>();
    /**
     * 增量更新中的更新数据
     */
    private List<T> update = new ArrayList<>();

    public IMNotifyIncrementResponse() {
    }

    public long getMax_identity() {
        return max_identity;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public long getMin_identity() {
        return min_identity;
    }

    public void setMin_identity(long min_identity) {
        this.min_identity = min_identity;
    }

    /**
     * Neither list has a setter, so the returned list is the object's own state and adding to it
     * changes this response.
     */
    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    @Override
    public String toString() {
        return "IMNotifyIncrementResponse{" +
                "max_identity=" + max_identity +
                ", min_identity=" + min_identity +
                ", insert=" + insert +
                ", update=" + update +
                '}';
    }
}
