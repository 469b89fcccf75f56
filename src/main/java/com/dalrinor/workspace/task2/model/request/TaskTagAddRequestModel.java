package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 新建任务标签
 */
public class TaskTagAddRequestModel extends BasicRequest {

    private long color_id;
    private String name;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/tag";
    }

    public void setColor_id(long color_id) {
        this.color_id = color_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
