package com.dalrinor.im.bean;

import java.util.List;

/**
 * One increment from the IM server: the items inserted, updated and deleted since the last one,
 * and the identity to ask from next time.
 */
public class IMIdentity<T> {

    private long max_identity;
    private List<T> insert;
    private List<T> update;
    private List<T> delete;

    public long getMaxIdentity() {
        return max_identity;
    }

    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public List<T> getDelete() {
        return delete;
    }
}
