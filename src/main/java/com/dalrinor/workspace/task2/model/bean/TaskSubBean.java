/*
 * Describes one subtask by its id, name, principal, status, and start and end times.
 */
package com.dalrinor.workspace.task2.model.bean;

public class TaskSubBean
{

    /**
     * Every field is boxed or a String, so a value that is never set reads null.
     */
    private Long id;
    private String name;
    private Long principal;
    private Integer status;
    /**
     * Times are kept as raw strings; nothing here parses or orders them, so comparing start with
     * end is left to callers.
     */
    private String end_time;
    private String start_time;

    public String getEnd_time()
    {
        return end_time;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Long getPrincipal()
    {
        return principal;
    }

    public String getStart_time()
    {
        return start_time;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setEnd_time(String end_time)
    {
        this.end_time = end_time;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPrincipal(Long principal)
    {
        this.principal = principal;
    }

    public void setStart_time(String start_time)
    {
        this.start_time = start_time;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }
}
