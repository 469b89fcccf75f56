package com.dalrinor.workspace.task.model.response;

/**
 * The id of the comment, task or reminder just added.
 */
public class AddTaskCommentResponseModel {

    private int id;

    public int getId() {
        return id;
    }
}
