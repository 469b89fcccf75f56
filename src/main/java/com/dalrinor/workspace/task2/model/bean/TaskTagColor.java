package com.dalrinor.workspace.task2.model.bean;

public class TaskTagColor {

    private long id;
    private String name;
    private String color;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
