package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 任务详情
 */
public class TaskDetailRequestModel extends BasicRequest {

    private long id;

    public TaskDetailRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Task";
    }
}
