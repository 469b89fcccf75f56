package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 删除项目阶段
 */
public class TaskProjectStageDeleteRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;
    private long project_id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/project/stage/" + id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }
}
