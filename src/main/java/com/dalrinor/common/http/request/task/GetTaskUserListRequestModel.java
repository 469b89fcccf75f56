package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Asks for the members of a task in one role.
 */
public class GetTaskUserListRequestModel implements Serializable {
    private long task_id;
    private int user_type;

    public GetTaskUserListRequestModel(long task_id, int user_type) {
        this.task_id = task_id;
        this.user_type = user_type;
    }
}
