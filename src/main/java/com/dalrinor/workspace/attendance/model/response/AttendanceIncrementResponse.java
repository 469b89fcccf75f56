/*
 * Holds one incremental attendance result: a numeric identity, lists of inserted and updated
 * ordinary records, lists of inserted and updated out-work records, and a list of deleted entries.
 * Every list starts as an empty ArrayList, so a reader can iterate without a null check unless a
 * setter has stored null. The getters return the stored lists themselves, so changes a caller
 * makes to a returned list show up in this object. The nested ModuleIdentity carries a separate
 * history identity.
 */
package com.dalrinor.workspace.attendance.model.response;

import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤增量列表
 */

public class AttendanceIncrementResponse<T> implements Serializable {

    /**
     * Unlike the lists this field has no default and stays null until set, so check it before
     * calling getHistory_identity.
     */
    private ModuleIdentity module_identity;
    /**
     * Set to 0 explicitly, so a response that never sets it reports identity 0.
     */
    private long identity = 0;
    private List<DBMyAttendanceList> insert = new ArrayList<>();
    private List<DBMyAttendanceList> update = new ArrayList<>();
    private List<DBOutWorkAttendanceList> outwork_insert = new ArrayList<>();
    private List<DBOutWorkAttendanceList> outwork_update = new ArrayList<>();
    /**
     * Deletions are held as strings rather than record beans, unlike the insert and update lists.
     */
    private List<String> delete = new ArrayList<>();

    public ModuleIdentity getModule_identity() {
        return module_identity;
    }

    public void setModule_identity(ModuleIdentity module_identity) {
        this.module_identity = module_identity;
    }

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

    public List<DBMyAttendanceList> getUpdate() {
        return update;
    }

    public void setUpdate(List<DBMyAttendanceList> update) {
        this.update = update;
    }

    public List<String> getDelete() {
        return delete;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing
     * AttendanceIncrementResponse and can only be created through one.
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
