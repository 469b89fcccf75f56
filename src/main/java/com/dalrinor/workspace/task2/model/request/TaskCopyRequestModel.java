/*
 * Requests a copy of the task whose id goes into the path, carrying a new name and one Integer per
 * field such as actor, child_task, desc, file, tag and time. Each Integer starts null. Its setter
 * boxes an int and its getter unboxes it, so a getter throws NullPointerException unless its
 * setter ran first.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskCopyRequestModel extends BasicRequest {
    private Integer actor;
    private Integer child_task;
    private Integer desc;
    private Integer file;
    @InvalidParameter
    private long id;
    private String name;
    /**
     * An Integer here, whereas TaskAddRequestModel keeps parent_id as a Long.
     */
    private Integer parent_id;
    private Integer principal;
    private Integer project;
    private Integer tag;
    private Integer time;

    @Override
    public String getHttpRequestPath() {
        // For id 42 this yields the module name followed by "/42/copy". An id that was never set
        // gives "/0/copy".
        return TaskHelper.getTaskModuleName()+"/"+id+"/copy";
    }

    public int getActor() {
        return actor;
    }

    public int getChild_task() {
        return child_task;
    }

    public int getDesc() {
        return desc;
    }

    public int getFile() {
        return file;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getProject() {
        return project;
    }

    public int getTag() {
        return tag;
    }

    public int getTime() {
        return time;
    }

    public void setActor(int actor) {
        this.actor = actor;
    }

    public void setChild_task(int child_task) {
        this.child_task = child_task;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setFile(int file) {
        this.file = file;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
