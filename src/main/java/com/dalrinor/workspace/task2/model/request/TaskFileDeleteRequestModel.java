/*
 * Deletes one task file whose id is appended to the file path, and also carries a relation_id and
 * the relation_typel value.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskFileDeleteRequestModel extends BasicRequest {
    @InvalidParameter
    private long id;
    private long relation_id;
    private long relation_typel;

    @Override
    public String getHttpRequestPath() {
        // With id 15 the path is the module name plus "/file/15"; the relation fields stay outside
        // the path.
        return TaskHelper.getTaskModuleName()+"/file/"+id;
    }

    public long getId() {
        return id;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public long getRelation_typel() {
        return relation_typel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_typel(long relation_typel) {
        this.relation_typel = relation_typel;
    }
}
