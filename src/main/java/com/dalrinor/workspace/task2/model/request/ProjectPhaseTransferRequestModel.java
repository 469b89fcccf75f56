/*
 * Describes a transfer inside one project from a from_stage_id to a to_stage_id, sent to the stage
 * transfer path. All three ids are primitive longs, so any left unset read as 0.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class ProjectPhaseTransferRequestModel extends BasicRequest {
    private long from_stage_id;

    private long project_id;

    private long to_stage_id;

    public long getFrom_stage_id() {
        return from_stage_id;
    }

    @Override
    public String getHttpRequestPath() {
        // No id is spliced into the path; all three ids stay as plain fields.
        return TaskHelper.getTaskModuleName()+"/project/stage/transfer";
    }

    public long getProject_id() {
        return project_id;
    }

    public long getTo_stage_id() {
        return to_stage_id;
    }

    public void setFrom_stage_id(long from_stage_id) {
        this.from_stage_id = from_stage_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setTo_stage_id(long to_stage_id) {
        this.to_stage_id = to_stage_id;
    }
}
