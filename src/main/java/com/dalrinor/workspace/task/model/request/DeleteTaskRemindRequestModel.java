package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 删除任务提醒
 */
public class DeleteTaskRemindRequestModel extends BasicRequest {

    private long id;

    public DeleteTaskRemindRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Remind";
    }
}
