package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Changes of a task; fields left null stay as they are.
 */
public class TaskEditRequestModel implements Serializable {
    private long task_id;
    private String title;
    private String description;
    private String end_time;
    private Integer priority;

    public TaskEditRequestModel(long task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
