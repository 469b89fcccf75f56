/*
 * Deletes the task whose id is appended to the module name, carrying an int delete_child value
 * alongside.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskDeleteRequestModel extends BasicRequest {
    private int delete_child;
    @InvalidParameter
    private long id;

    @Override
    public String getHttpRequestPath() {
        // With id 7 the path is the module name plus "/7"; delete_child is not part of the path.
        return TaskHelper.getTaskModuleName()+"/"+id;
    }

    public int getDelete_child() {
        return delete_child;
    }

    public long getId() {
        return id;
    }

    public void setDelete_child(int delete_child) {
        this.delete_child = delete_child;
    }

    public void setId(long id) {
        this.id = id;
    }

}
