package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;
import java.util.List;

public class TaskListBean implements Serializable {

    private Long id;
    private String name;
    private int status;
    private int priority;
    private String priority_color;
    private int is_remind;
    private int is_follow;
    private List<Long> tag_ids;
    private long start_time;
    private long end_time;
    private int task_total;
    private int finish_task_total;
    private long principal;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriority_color() {
        return priority_color;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<Long> getTag_ids() {
        return tag_ids;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getTask_total() {
        return task_total;
    }

    public int getFinish_task_total() {
        return finish_task_total;
    }

    public long getPrincipal() {
        return principal;
    }
}
