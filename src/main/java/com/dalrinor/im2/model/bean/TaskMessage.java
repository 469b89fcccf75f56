package com.dalrinor.im2.model.bean;

/**
 * The extra of a task notice: the task id and what happened ("delete" when it was deleted).
 */
public class TaskMessage {

    private String id;
    private String extra;

    public String getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }
}
