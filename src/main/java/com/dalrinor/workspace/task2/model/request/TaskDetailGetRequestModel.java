package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 任务详情
 */
public class TaskDetailGetRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;

    public TaskDetailGetRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/" + id;
    }
}
