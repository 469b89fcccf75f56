/*
 * Edits the users of the project whose id goes into the path, sending an int type together with a
 * list of user ids.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

public class TaskProjectUserEditRequestModel extends BasicRequest {
    @InvalidParameter
    private long id;
    private int type;
    private List<Long> uids;

    @Override
    public String getHttpRequestPath() {
        // For id 5 the path is the module name plus "/project/5/user"; type and uids are not part
        // of it.
        return TaskHelper.getTaskModuleName()+"/project/"+id+"/user";
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
