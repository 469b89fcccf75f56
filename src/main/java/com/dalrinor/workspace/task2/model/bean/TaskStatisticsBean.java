/*
 * Holds task statistics: a count of tasks in progress, a count of expired tasks and a completion
 * rate.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;

/**
 * 统计任务bean
 */

public class TaskStatisticsBean implements Serializable
{

    private int doing;
    private int expired;
    /**
     * A float with no range check here. Whether three done out of four reads as 0.75 or 75 depends
     * on the data that fills it.
     */
    private float completed_rate;

    public float getCompleted_rate()
    {
        return completed_rate;
    }

    public int getDoing()
    {
        return doing;
    }

    public int getExpired()
    {
        return expired;
    }

    public void setCompleted_rate(float completed_rate)
    {
        this.completed_rate = completed_rate;
    }

    public void setDoing(int doing)
    {
        this.doing = doing;
    }

    public void setExpired(int expired)
    {
        this.expired = expired;
    }
}
