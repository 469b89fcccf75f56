package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 任务日志列表增量
 */
public class MyTaskLogListRequestModel extends BasicRequest {

    private String task_id;
    private long identity;
    private int increment_type;
    private int limit;

    public MyTaskLogListRequestModel(String task_id) {
        this.task_id = task_id;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/LogIncrement";
    }

    public String getTask_id() {
        return task_id;
    }

    public long getIdentity() {
        return identity;
    }

    public int getIncrement_type() {
        return increment_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
