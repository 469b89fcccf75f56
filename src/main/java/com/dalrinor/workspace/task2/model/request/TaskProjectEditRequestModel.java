package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 编辑项目：只发送设置过的字段，id 在路径里。
 */
public class TaskProjectEditRequestModel extends TaskProjectAddRequestModel {

    @InvalidParameter
    private long id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/project/" + id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
