/*
 * Summarizes a project for a list: its id, name, principal, form id and two task counters.
 * toString prints all six fields.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;

public class TaskProjectListBean implements Serializable
{

    /**
     * Primitive, so an id that is never set reads 0 rather than null.
     */
    private long id ;
    private String name;
    private long principal;
    /**
     * Plain ints with no check that finish_task_total stays at or below task_total. A completion
     * share, such as 3 of 12 giving 25 percent, is not worked out here and must come from whoever
     * reads both counts.
     */
    private int task_total;
    private int finish_task_total;

    private long form_id;

    public int getFinish_task_total()
    {
        return finish_task_total;
    }

    public long getForm_id()
    {
        return form_id;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public long getPrincipal()
    {
        return principal;
    }

    public int getTask_total()
    {
        return task_total;
    }

    public void setFinish_task_total(int finish_task_total)
    {
        this.finish_task_total = finish_task_total;
    }

    public void setForm_id(long form_id)
    {
        this.form_id = form_id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPrincipal(long principal)
    {
        this.principal = principal;
    }

    public void setTask_total(int task_total)
    {
        this.task_total = task_total;
    }

    @Override
    public String toString()
    {
        return "TaskProjectListBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", principal=" + principal +
                ", task_total=" + task_total +
                ", finish_task_total=" + finish_task_total +
                ", form_id=" + form_id +
                '}';
    }
}
