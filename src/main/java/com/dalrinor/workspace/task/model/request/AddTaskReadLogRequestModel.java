/*
 * Request that sends a single task id to the "/Task/ReadLog" path under the API base URL from
 * AppUtils2. The id is set in the constructor and can be changed with setId.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class AddTaskReadLogRequestModel extends BasicRequest {

    /**
     * The accessors getId and setId read and write this task_id field despite their different
     * name.
     */
    private long task_id;

    public long getId() {
        return task_id;
    }

    public void setId(long task_id) {
        this.task_id = task_id;
    }

    public AddTaskReadLogRequestModel(long task_id) {
        this.task_id = task_id;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/ReadLog";
    }
}
