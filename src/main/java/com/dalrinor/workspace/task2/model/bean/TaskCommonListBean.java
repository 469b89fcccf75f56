package com.dalrinor.workspace.task2.model.bean;

import java.util.List;

public class TaskCommonListBean<T> {

    private long identity;
    private int total_count;
    private List<T> data;

    public long getIdentity() {
        return identity;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<T> getData() {
        return data;
    }
}
