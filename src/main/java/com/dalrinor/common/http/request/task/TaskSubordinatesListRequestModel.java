package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Asks for a page of a subordinate task's tasks in a status.
 */
public class TaskSubordinatesListRequestModel implements Serializable {
    private String task_id;
    private int page;
    private int pagesize;
    private int status;

    public TaskSubordinatesListRequestModel(String task_id) {
        this.task_id = task_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
