/*
 * Addresses the follow path of one task as "/<id>/follow" after the module name. Only a setter
 * exists, so id cannot be read back through this class.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskFollowRequest extends BasicRequest {
    @InvalidParameter
    private long id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/" + id + "/follow";
    }

    public void setId(long id) {
        this.id = id;
    }
}
