package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

/**
 * 修改任务参与人或关注人，由 type 区分。
 */
public class EditTaskUserRequestModel extends BasicRequest {

    private long task_id;
    private List<String> uids;
    private int type;

    public EditTaskUserRequestModel(long task_id, List<String> uids) {
        this.task_id = task_id;
        this.uids = uids;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/User";
    }

    public void setType(int type) {
        this.type = type;
    }
}
