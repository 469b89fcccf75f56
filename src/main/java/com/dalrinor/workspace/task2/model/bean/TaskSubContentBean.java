/*
 * Splits subtasks into two lists, one for those still in progress and one for those finished.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.util.List;

public class TaskSubContentBean
{

    /**
     * 进行中
     */
    private List<TaskSubBean> doing;
    /**
     * 已完成
     */
    private List<TaskSubBean> finished;

    /**
     * Returns the stored list itself, which is null until setDoing runs.
     */
    public List<TaskSubBean> getDoing()
    {
        return doing;
    }

    public List<TaskSubBean> getFinished()
    {
        return finished;
    }

    public void setDoing(List<TaskSubBean> doing)
    {
        this.doing = doing;
    }

    public void setFinished(List<TaskSubBean> finished)
    {
        this.finished = finished;
    }
}
