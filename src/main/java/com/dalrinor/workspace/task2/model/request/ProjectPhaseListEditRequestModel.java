/*
 * Carries a project id and a list of stages, each an id plus a name, to the stage update path
 * built from the task module name. The setter stores the list reference it is given, so later
 * changes the caller makes to that list show up in this request. Each StageListBean entry holds
 * one stage.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

public class ProjectPhaseListEditRequestModel extends BasicRequest {
    private long project_id;
    private List<StageListBean> stage_list;

    @Override
    public String getHttpRequestPath() {
        // Only a fixed suffix is appended. A module name of "task" gives
        // "task/project/stage/update", and no id enters the path.
        return TaskHelper.getTaskModuleName()+"/project/stage/update";
    }

    public long getProject_id() {
        return project_id;
    }

    public List<StageListBean> getStage_list() {
        return stage_list;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setStage_list(List<StageListBean> stage_list) {
        this.stage_list = stage_list;
    }

    public static class StageListBean {
        private long id;
        private String stage_name;

        public long getId() {
            return id;
        }

        public String getStage_name() {
            return stage_name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }
    }
}
