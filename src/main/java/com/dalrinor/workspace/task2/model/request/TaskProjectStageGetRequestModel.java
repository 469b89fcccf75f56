/*
 * Reads the stages of one project whose id is placed in the path. Integer include_task, order and
 * status values and a conditions map are carried alongside, and any of them may stay null. Every
 * getter returns what was stored, so none of them throws on an unset field.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.Map;

public class TaskProjectStageGetRequestModel extends BasicRequest {
    /**
     * Kept by reference through setConditions, so later changes to the caller's map show up in
     * this request.
     */
    private Map<String,Object> conditions;
    private Integer include_task;
    private Integer order;
    @InvalidParameter
    private long project_id;
    private Integer status;

    @Override
    public String getHttpRequestPath() {
        // For project 12 this gives the module name plus "/project/12/stage".
        return TaskHelper.getTaskModuleName()+"/project/"+project_id+"/stage";
    }

    public Map<String, Object> getConditions() {
        return conditions;
    }

    public Integer getInclude_task() {
        return include_task;
    }

    public Integer getOrder() {
        return order;
    }

    public long getProject_id() {
        return project_id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setConditions(Map<String, Object> conditions) {
        this.conditions = conditions;
    }

    public void setInclude_task(Integer include_task) {
        this.include_task = include_task;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
