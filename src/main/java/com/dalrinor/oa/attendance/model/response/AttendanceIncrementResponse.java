/*
 * Holds one batch of attendance changes: inserted and updated normal records, inserted and updated
 * outwork records, and deletions as strings. It also holds an identity value and a nested
 * ModuleIdentity that carries history_identity. All five lists start as empty ArrayLists, so a
 * getter returns null only if a setter stored null.
 */
package com.dalrinor.oa.attendance.model.response;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 增量更新考勤数据
 */
public class AttendanceIncrementResponse<T> implements Serializable {

    /**
     * Not initialized, unlike the lists below, so it stays null unless set.
     */
    private ModuleIdentity module_identity;
    private long identity = 0;
    private List<DBMyAttendanceList> insert = new ArrayList<>();
    private List<DBMyAttendanceList> update = new ArrayList<>();
    private List<DBOutWorkAttendanceList> outwork_insert = new ArrayList<>();
    private List<DBOutWorkAttendanceList> outwork_update = new ArrayList<>();
    /**
     * Deletions are given as plain strings, while the insert and update lists carry full record
     * objects.
     */
    private List<String> delete = new ArrayList<>();

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public List<DBMyAttendanceList> getInsert() {
        return insert;
    }

    public void setInsert(List<DBMyAttendanceList> insert) {
        this.insert = insert;
    }

    public List<DBMyAttendanceList> getUpdate() {
        return update;
    }

    public void setUpdate(List<DBMyAttendanceList> update) {
        this.update = update;
    }

    public List<DBOutWorkAttendanceList> getOutwork_insert() {
        return outwork_insert;
    }

    public void setOutwork_insert(List<DBOutWorkAttendanceList> outwork_insert) {
        this.outwork_insert = outwork_insert;
    }

    public List<DBOutWorkAttendanceList> getOutwork_update() {
        return outwork_update;
    }

    public void setOutwork_update(List<DBOutWorkAttendanceList> outwork_update) {
        this.outwork_update = outwork_update;
    }

    public List<String> getDelete() {
        return delete;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public ModuleIdentity getModule_identity() {
        return module_identity;
    }

    public void setModule_identity(ModuleIdentity module_identity) {
        this.module_identity = module_identity;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing response object, and
     * serializing it also serializes that enclosing object.
     */
    public class ModuleIdentity implements Serializable {

        private long history_identity;

        public long getHistory_identity() {
            return history_identity;
        }

        public void setHistory_identity(long history_identity) {
            this.history_identity = history_identity;
        }
    }
}
