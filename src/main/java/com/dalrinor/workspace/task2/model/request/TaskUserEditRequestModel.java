/*
 * Replaces the user list of one task. The task id goes into the path, while an int type and the
 * new uid list are carried as fields. The id must be set before the path is read.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskUserEditRequestModel
 */
public class TaskUserEditRequestModel extends BasicRequest {

    /** 任务ID */
    @InvalidParameter
    private long id;
    /** uids 类型 */
    private int type;
    /** 修改后的参与人uids */
    private List<Long> uids;

    @Override
    public String getHttpRequestPath() {
        // For example, task 15 under module M gives "M/15/user".
        return TaskHelper.getTaskModuleName() + "/" + id + "/user";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
