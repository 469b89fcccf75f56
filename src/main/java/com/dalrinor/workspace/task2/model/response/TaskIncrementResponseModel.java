/*
 * Holds one batch of task changes in three lists: new tasks, changed tasks and the ids of deleted
 * tasks, together with a max_identity value. Nothing is merged here; callers read the lists.
 */
package com.dalrinor.workspace.task2.model.response;

import com.dalrinor.workspace.task2.model.db.bean.DBTask;

import java.io.Serializable;
import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.response
 * 描述: TaskIncrementResponseModel
 */
public class TaskIncrementResponseModel implements Serializable {

    /**
     * Read only through its getter; this class does not check it against the list contents.
     */
    private long max_identity;
    private List<DBTask> insert;
    private List<DBTask> update;
    /**
     * Deleted tasks are given only by id, not as full beans.
     */
    private List<Long> delete;

    public long getMax_identity() {
        return max_identity;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public List<DBTask> getInsert() {
        return insert;
    }

    public void setInsert(List<DBTask> insert) {
        this.insert = insert;
    }

    public List<DBTask> getUpdate() {
        return update;
    }

    public void setUpdate(List<DBTask> update) {
        this.update = update;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }
}
