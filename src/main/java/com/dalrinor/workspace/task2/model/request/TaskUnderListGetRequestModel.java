package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;
import java.util.Map;

/**
 * 下属的任务列表：type 2 为下属负责的，1 为下属参与的（同任务列表的 2 负责、1 参与）。
 */
public class TaskUnderListGetRequestModel extends BasicRequest {

    private int type;
    private int order;
    private int status;
    private Map<String, Object> conditions;
    private List<Long> under_uid;
    private PageInfo page_info;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/under";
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

    public void setUnder_uid(List<Long> under_uid) {
        this.under_uid = under_uid;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
