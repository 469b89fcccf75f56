/*
 * Asks for log entries of one related object, named by relation_id and relation_type, from the log
 * increment path.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskLogListRequestModel extends BasicRequest {
    /**
     * Unlike the comment request, identity here is a boxed Long and its accessors pass it through
     * unchanged, so it may stay null without any getter throwing.
     */
    private Long identity;
    private long relation_id;
    private int relation_type;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName()+"/log/increment";
    }

    public Long getIdentity() {
        return identity;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setIdentity(Long identity) {
        this.identity = identity;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }
}
