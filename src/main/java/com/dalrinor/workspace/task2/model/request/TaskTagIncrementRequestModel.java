/*
 * Requests tag changes from the tag increment path, carrying one identity value as the only
 * parameter.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskTagIncrementRequestModel
 */
public class TaskTagIncrementRequestModel extends BasicRequest {

    /**
     * Only held and sent; this class does not compare it with the max_identity of a response.
     */
    private long identity;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/tag/increment";
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
