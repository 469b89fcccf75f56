package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.Map;

/**
 * 我的任务列表：type 为列表类型，conditions 为筛选条件。
 */
public class TaskListGetRequestModel extends BasicRequest {

    private int type;
    private int order;
    private int status;
    private Map<String, Object> conditions;
    private PageInfo page_info;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/list";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setConditions(Map<String, Object> conditions) {
        this.conditions = conditions;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
