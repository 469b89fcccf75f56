package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Asks for a page of another member's tasks.
 */
public class OtherTaskListRequestModel implements Serializable {
    private int uid;
    private int page;
    private int pagesize;

    public OtherTaskListRequestModel(int uid, int page, int pagesize) {
        this.uid = uid;
        this.page = page;
        this.pagesize = pagesize;
    }
}
