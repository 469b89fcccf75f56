/*
 * Sends getRootPath, status and type to the bare task module path, all as primitives that read 0
 * when unset.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskIncrementRequestModel extends BasicRequest {
    private long getRootPath;
    private int status;
    private int type;

    public long getGetRootPath() {
        return getRootPath;
    }

    @Override
    public String getHttpRequestPath() {
        // Same path as TaskAddRequestModel; only the fields tell the two requests apart.
        return TaskHelper.getTaskModuleName();
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setGetRootPath(long getRootPath) {
        this.getRootPath = getRootPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
