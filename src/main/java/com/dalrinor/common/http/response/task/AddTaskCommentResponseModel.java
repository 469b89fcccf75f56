package com.dalrinor.common.http.response.task;

import java.io.Serializable;

/**
 * The id of a comment just added.
 */
public class AddTaskCommentResponseModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
