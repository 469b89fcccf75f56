package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * A comment on a task, replying to to_comment_id when set.
 */
public class AddTaskCommentRequestModel implements Serializable {
    private long task_id;
    private String content;
    private long to_comment_id;

    public AddTaskCommentRequestModel(long task_id, String content) {
        this.task_id = task_id;
        this.content = content;
    }

    public void setTo_comment_id(long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
