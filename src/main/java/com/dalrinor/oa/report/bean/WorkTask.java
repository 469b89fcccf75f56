/*
 * Describes one task in a report: an id, an integer status, a title, a description, a task time
 * kept as a string, and the DBMember list attached to it. It is a plain Serializable holder whose
 * constructors, setters and getters only copy values in and out. It sits inside the lists that
 * TaskOption groups.
 */
package com.dalrinor.oa.report.bean;

import com.dalrinor.im.db.bean.DBMember;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkTask implements Serializable{
    private int task_id;
    /**
     * Plain int with no range check, so any value is stored as given.
     */
    private int status;
    private String title;
    private String description;
    /**
     * Kept as text, unlike ReportDetailBean's numeric report time; no parsing or format check
     * happens here.
     */
    private String task_time;
    private ArrayList<DBMember> member;

    /**
     * Accessor names are not uniform: this one and getTask_id's setter keep the underscore, while
     * getTaskTime drops it.
     */
    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskTime() {
        return task_time;
    }

    public void setTaskTime(String task_time) {
        this.task_time = task_time;
    }

    public ArrayList<DBMember> getMember() {
        return member;
    }

    public void setMember(ArrayList<DBMember> member) {
        this.member = member;
    }

    /**
     * Leaves task_id and status at 0 and every string and the member list null.
     */
    public WorkTask() {

    }

    public WorkTask(int task_id, int status, String title, String description, String task_time, ArrayList<DBMember> member) {
        this.task_id = task_id;
        this.status = status;
        this.title = title;
        this.description = description;
        this.task_time = task_time;
        this.member = member;
    }

    @Override
    public String toString() {
        // The member list prints through ArrayList's toString, which calls each DBMember's
        // toString in turn.
        return "WorkTask{" +
                "task_id=" + task_id +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", task_time='" + task_time + '\'' +
                ", member=" + member +
                '}';
    }
}
