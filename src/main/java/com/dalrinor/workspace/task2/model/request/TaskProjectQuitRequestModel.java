/*
 * Addresses the quit path of one project, built as the module name plus "/project/<id>/quit", with
 * id as the only field.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectQuitRequestModel extends BasicRequest {
    @InvalidParameter
    private long id;

    /**
     * 拼接http请求的url
     */
    @Override
    public String getHttpRequestPath() {
        // With id 3 this gives "/project/3/quit" after the module name.
        return TaskHelper.getTaskModuleName() + "/project/" + id + "/quit";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
