package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 删除任务提醒
 */
public class TaskRemindDeleteRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/remind/" + id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
