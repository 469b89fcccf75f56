/*
 * Adds a stage with the given name to a project. Both the project id and the stage name travel as
 * fields, while the path stays fixed.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectStageAddRequestModel extends BasicRequest {
    private long project_id;
    private String stage_name;

    @Override
    public String getHttpRequestPath() {
        // No id is spliced in here, unlike the stage read path, which puts project_id inside the
        // URL.
        return TaskHelper.getTaskModuleName()+"/project/stage";
    }

    public long getProject_id() {
        return project_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }
}
