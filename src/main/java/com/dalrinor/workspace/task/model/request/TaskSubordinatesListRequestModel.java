package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 下属的任务列表
 */
public class TaskSubordinatesListRequestModel extends BasicRequest {

    private String uid;
    private int page;
    private int pagesize;
    private int status;

    public TaskSubordinatesListRequestModel(String uid) {
        this.uid = uid;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/UnderTaskList";
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
