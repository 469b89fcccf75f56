package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 * 编辑任务：任务表单的字段，另有状态与是否连同子任务；id 在路径里。
 */
public class TaskEditRequestModel extends TaskAddRequestModel {

    @InvalidParameter
    private long id;
    private Integer status;
    private Integer childs;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/" + id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChilds(int childs) {
        this.childs = childs;
    }
}
