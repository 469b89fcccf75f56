/*
 * Requests a copy of the project whose id goes into the path. It carries a new name and Integer
 * fields named actor, desc, file, principal, stage and task, plus task_actor, task_desc, task_file
 * and task_principal. Setters box ints into these fields and getters unbox them, so each getter
 * throws NullPointerException until its setter has run.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectCopyRequestModel extends BasicRequest {
    private Integer actor;
    private Integer desc;
    private Integer file;
    @InvalidParameter
    private long id;
    private String name;
    private Integer principal;
    private Integer stage;
    private Integer task;
    private Integer task_actor;
    private Integer task_desc;
    private Integer task_file;
    private Integer task_principal;

    @Override
    public String getHttpRequestPath() {
        // For id 42 the path is the module name plus "/project/42/copy". TaskCopyRequestModel
        // builds the same shape without the "/project" segment.
        return TaskHelper.getTaskModuleName()+"/project/"+id+"/copy";
    }

    public int getActor() {
        return actor;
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

    /**
     * name is the only field whose getter can return null.
     */
    public String getName() {
        return name;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getStage() {
        return stage;
    }

    public int getTask() {
        return task;
    }

    public int getTask_actor() {
        return task_actor;
    }

    public int getTask_desc() {
        return task_desc;
    }

    public int getTask_file() {
        return task_file;
    }

    public int getTask_principal() {
        return task_principal;
    }

    public void setActor(int actor) {
        this.actor = actor;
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

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setTask_actor(int task_actor) {
        this.task_actor = task_actor;
    }

    public void setTask_desc(int task_desc) {
        this.task_desc = task_desc;
    }

    public void setTask_file(int task_file) {
        this.task_file = task_file;
    }

    public void setTask_principal(int task_principal) {
        this.task_principal = task_principal;
    }
}
