/*
 * Groups two search results side by side, project entries and task entries, each wrapped in the
 * same generic list holder type.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;

public class TaskSearchBean implements Serializable
{

    /**
     * Each holder stays null until its setter runs.
     */
    private TaskCommonListBean<TaskProjectListBean> project;
    private TaskCommonListBean<TaskListBean> task;

    public TaskCommonListBean<TaskProjectListBean> getProject()
    {
        return project;
    }

    public TaskCommonListBean<TaskListBean> getTask()
    {
        return task;
    }

    public void setProject(TaskCommonListBean<TaskProjectListBean> project)
    {
        this.project = project;
    }

    public void setTask(TaskCommonListBean<TaskListBean> task)
    {
        this.task = task;
    }
}
