/*
 * Builds a project delete path from the module name, "project/" and the id. Both fields are public
 * and set directly, with no accessors.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskDelProjectRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "project/" + id;
    }

    public int delete_task;

    @InvalidParameter
    public Long id;

}
