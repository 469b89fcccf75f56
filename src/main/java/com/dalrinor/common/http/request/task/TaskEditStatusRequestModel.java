package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Sets the status of a task.
 */
public class TaskEditStatusRequestModel implements Serializable {
    private long task_id;
    private int status;

    public TaskEditStatusRequestModel(long task_id, int status) {
        this.task_id = task_id;
        this.status = status;
    }
}
