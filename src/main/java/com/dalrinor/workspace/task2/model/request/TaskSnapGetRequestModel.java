/*
 * Asks for the snapshot of one task, whose id is fixed by the constructor and placed in the path.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskSnapGetRequestModel
 */
public class TaskSnapGetRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;

    /**
     * The argument is a task id but is stored in id, which the path uses, so this object always
     * targets a task.
     */
    public TaskSnapGetRequestModel(long task_id) {
        this.id = task_id;
    }

    @Override
    public String getHttpRequestPath() {
        // For example, task 7 under module M gives "M/7/snapshot".
        return TaskHelper.getTaskModuleName() + "/" + id + "/snapshot";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
