/*
 * Holds one batch of task tag changes in three lists: new tags, changed tags and the ids of
 * deleted tags, together with a max_identity value, in the same shape as the task increment
 * response.
 */
package com.dalrinor.workspace.task2.model.response;

import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.io.Serializable;
import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.response
 * 描述: TaskTagIncrementResponseModel 任务标签增量返回数据
 */
public class TaskTagIncrementResponseModel implements Serializable {

    /**
     * Read only through its getter; this class does not check it against the list contents.
     */
    private long max_identity;
    private List<DBTaskTag> insert;
    private List<DBTaskTag> update;
    /**
     * Deleted tags are given only by id, not as full beans.
     */
    private List<Long> delete;

    public long getMax_identity() {
        return max_identity;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public List<DBTaskTag> getInsert() {
        return insert;
    }

    public void setInsert(List<DBTaskTag> insert) {
        this.insert = insert;
    }

    public List<DBTaskTag> getUpdate() {
        return update;
    }

    public void setUpdate(List<DBTaskTag> update) {
        this.update = update;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }
}
