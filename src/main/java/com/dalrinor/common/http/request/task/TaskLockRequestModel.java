package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Locks or unlocks a task (is_lock 1 locks it, 0 unlocks it); a locked task can't be edited.
 */
public class TaskLockRequestModel implements Serializable {
    private long task_id;
    private int is_lock;

    public TaskLockRequestModel(long task_id, int is_lock) {
        this.task_id = task_id;
        this.is_lock = is_lock;
    }

    public long getTask_id() {
        return task_id;
    }

    public int getIs_lock() {
        return is_lock;
    }
}
