/*
 * Asks for comments of one related object, named by relation_id and relation_type, from the
 * comment increment path. An identity value is sent alongside; as a primitive long it reads 0 when
 * never set.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskCommenListRequestModel extends BasicRequest {
    private long identity;
    private long relation_id;
    private int relation_type;

    @Override
    public String getHttpRequestPath() {
        // Only the suffix is fixed; the relation and identity values are not part of the path.
        return TaskHelper.getTaskModuleName()+"/comment/increment";
    }

    public long getIdentity() {
        return identity;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }
}
