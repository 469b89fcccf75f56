/*
 * Deletes the project whose id follows "/project/" in the path, and carries delete_task as a long.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectDeleteRequestModel extends BasicRequest {
    /**
     * Held as a long here, while TaskDelProjectRequest keeps a field of the same name as an int.
     */
    private long delete_task;
    @InvalidParameter
    private long id;

    /**
     * 拼接http请求的url
     */
    @Override
    public String getHttpRequestPath() {
        // With id 9 this gives the module name plus "/project/9".
        return TaskHelper.getTaskModuleName() + "/project/" + id;
    }

    public long getDelete_task() {
        return delete_task;
    }

    public long getId() {
        return id;
    }

    public void setDelete_task(long delete_task) {
        this.delete_task = delete_task;
    }

    public void setId(long id) {
        this.id = id;
    }
}
