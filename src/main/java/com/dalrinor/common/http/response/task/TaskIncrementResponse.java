package com.dalrinor.common.http.response.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One increment of the task list: tasks inserted and updated, and the identity to ask from next
 * time.
 */
public class TaskIncrementResponse<T> implements Serializable {
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private long identity;

    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public long getIdentity() {
        return identity;
    }
}
