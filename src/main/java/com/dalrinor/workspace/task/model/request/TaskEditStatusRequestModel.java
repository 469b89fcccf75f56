package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 修改任务状态
 */
public class TaskEditStatusRequestModel extends BasicRequest {

    private long task_id;
    private int status;

    public TaskEditStatusRequestModel(long task_id, int status) {
        this.task_id = task_id;
        this.status = status;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Status";
    }
}
