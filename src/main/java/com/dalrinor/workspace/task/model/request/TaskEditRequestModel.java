package com.dalrinor.workspace.task.model.request;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 任务编辑：只发送设置过的字段。
 */
public class TaskEditRequestModel extends BasicRequest {

    private long task_id;
    private String title;
    private String description;
    private String end_time;
    private Integer priority;
    private Relation relation;

    public TaskEditRequestModel(long task_id) {
        this.task_id = task_id;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Task";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }
}
