package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 按名称搜索任务和项目；type 为 2 时只搜任务。
 */
public class TaskSearchRequestModel extends BasicRequest {

    private String name;
    private Integer type;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/search";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
