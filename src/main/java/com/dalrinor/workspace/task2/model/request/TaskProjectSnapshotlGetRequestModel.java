/*
 * Fetches a project snapshot. The id must be passed to the constructor, since the class declares
 * no no-argument constructor, and it is then placed into the path.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectSnapshotlGetRequestModel extends BasicRequest {
    private long id;


    public TaskProjectSnapshotlGetRequestModel(long id) {
        this.id = id;
    }

    /**
     * 拼接http请求的url
     */
    @Override
    public String getHttpRequestPath() {
        // With id 8 the path is the module name plus "/project/8/snapshot".
        return TaskHelper.getTaskModuleName()+"/project/"+id+"/snapshot";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
