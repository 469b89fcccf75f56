/*
 * Addresses the quit path of one task. The id comes from the only declared constructor and forms
 * the module name plus "/<id>/quit".
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskQuitRequestModel extends BasicRequest {
    @InvalidParameter
    private long id;

    public TaskQuitRequestModel(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        // With id 4 this gives "/4/quit" after the module name, with no "/project" segment.
        return TaskHelper.getTaskModuleName() +"/"+id + "/quit";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
