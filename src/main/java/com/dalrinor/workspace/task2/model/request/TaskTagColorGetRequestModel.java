/*
 * Requests the tag colors from a fixed path and carries no parameters of its own.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskTagColorGetRequestModel
 */
public class TaskTagColorGetRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/tag/color";
    }
}
