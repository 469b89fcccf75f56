/*
 * Splits a report's tasks into two WorkTask lists, today and tomorrow. Both lists stay null until
 * set, and each setter stores the given list object itself, so later changes to that list show
 * through this holder.
 */
package com.dalrinor.oa.report.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskOption implements Serializable{
    private ArrayList<WorkTask> today;
    private ArrayList<WorkTask> tomorrow;

    public ArrayList<WorkTask> getToday() {
        return today;
    }

    public void setToday(ArrayList<WorkTask> today) {
        this.today = today;
    }

    public ArrayList<WorkTask> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(ArrayList<WorkTask> tomorrow) {
        this.tomorrow = tomorrow;
    }
}
