package com.dalrinor.workspace.task2.model.response;

public class TaskIdResponse {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
