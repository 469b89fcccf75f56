package com.dalrinor.workspace.task.model.vo;

/**
 * One user row of the notify screen: the user id (as the server sends it, a decimal string) and
 * whether the user is picked to be reminded.
 */
public class TaskNotifyModel {
    private String uid;
    private boolean selected;

    public TaskNotifyModel(String uid, boolean selected) {
        this.uid = uid;
        this.selected = selected;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
