package com.dalrinor.workspace.task2.model.bean;

public class TaskProjectUnderListBean {

    private long id;
    private String name;
    private long principal;
    private int task_total;
    private int finish_task_total;
    private long form_id;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrincipal() {
        return principal;
    }

    public int getTask_total() {
        return task_total;
    }

    public int getFinish_task_total() {
        return finish_task_total;
    }

    public long getForm_id() {
        return form_id;
    }
}
