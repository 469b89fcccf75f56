package com.dalrinor.workspace.task.model.response;

/**
 * Number of tasks in a task module.
 */
public class ModuleTotalResponseModel {

    private int total;

    public int getTotal() {
        return total;
    }
}
