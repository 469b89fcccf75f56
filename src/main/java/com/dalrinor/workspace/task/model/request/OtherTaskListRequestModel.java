package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 他人任务列表
 */
public class OtherTaskListRequestModel extends BasicRequest {

    private int module_type;
    private int page;
    private int pagesize;

    public OtherTaskListRequestModel(int module_type, int page, int pagesize) {
        this.module_type = module_type;
        this.page = page;
        this.pagesize = pagesize;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/OtherTask";
    }
}
