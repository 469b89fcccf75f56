/*
 * Sends a whole list of task tags to the tag path in a single request, reusing the database bean
 * as the wire form.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: TaskTagEditRequestModel
 */
public class TaskTagEditRequestModel extends BasicRequest {

    /**
     * The list is stored as given and sent as is; null or empty are not checked here.
     */
    private List<DBTaskTag> tag_list;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/tag";
    }

    public List<DBTaskTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<DBTaskTag> tag_list) {
        this.tag_list = tag_list;
    }
}
