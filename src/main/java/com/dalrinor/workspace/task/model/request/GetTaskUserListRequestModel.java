package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 任务的参与人或关注人，由 type 区分。
 */
public class GetTaskUserListRequestModel extends BasicRequest {

    private long task_id;
    private int type;

    public GetTaskUserListRequestModel(long task_id, int type) {
        this.task_id = task_id;
        this.type = type;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/User";
    }
}
