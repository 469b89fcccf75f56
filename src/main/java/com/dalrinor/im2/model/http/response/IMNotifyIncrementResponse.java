/*
 * Generic holder for one increment of type-T items: inserted and updated lists plus a min and a
 * max identity, with setters only for the two identities.
 */
package com.dalrinor.im2.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class IMNotifyIncrementResponse<T> {
    /**
     * insert and update start empty and have no setters, so code fills them by adding to the lists
     * their getters return.
     */
    private List<T> insert = new ArrayList<>();;
    private long max_identity;
    private long min_identity;
    private List<T> update = new ArrayList<>();

    public List<T> getInsert() {
        return insert;
    }

    public long getMax_identity() {
        return max_identity;
    }

    public long getMin_identity() {
        return min_identity;
    }

    public List<T> getUpdate() {
        return update;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public void setMin_identity(long min_identity) {
        this.min_identity = min_identity;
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
