package com.dalrinor.core.model.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One increment of a synced table: rows inserted and updated, keys deleted, and the identity to
 * ask from next time.
 */
public class BasicIncrementResponse<T> implements Serializable {
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private List<Long> delete = new ArrayList<>();
    private long max_identity;

    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public long getMaxIdentity() {
        return max_identity;
    }
}
