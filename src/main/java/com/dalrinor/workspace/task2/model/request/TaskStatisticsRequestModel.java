/*
 * Requests task statistics at a fixed path, sending an int type and a list of uids as plain
 * fields.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskStatisticsRequestModel
 */
public class TaskStatisticsRequestModel extends BasicRequest {

    /**
     * Passed through unchanged; no values are checked or mapped here.
     */
    private int type;
    private List<Long> under_uid;

    @Override
    public String getHttpRequestPath() {
        // Keep the segment exactly as written, since this string alone names the endpoint.
        return TaskHelper.getTaskModuleName() + "/stastic";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getUnder_uid() {
        return under_uid;
    }

    public void setUnder_uid(List<Long> under_uid) {
        this.under_uid = under_uid;
    }
}
