/*
 * Carries an incremental change set over records of type T: full records to insert and to update,
 * Long ids to delete, a long identity, and a ModuleIdentity holding two longs. All three lists
 * start empty, so the getters return non-null until a setter passes null. The order in which
 * callers apply inserts, updates and deletes is not set here.
 */
package com.dalrinor.common.http.response.workreport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is erased at run time, so code that fills insert and update by reflection must be given the
 * element type separately.
 */
public class ReportIncrementResponse<T> implements Serializable{
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    /**
     * Deletions carry only Long ids rather than T records.
     */
    private List<Long> delete = new ArrayList<>();
    private ModuleIdentity module_identity;
    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public List<T> getInsert() {
        return insert;
    }

    public void setInsert(List<T> insert) {
        this.insert = insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public void setUpdate(List<T> update) {
        this.update = update;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }

    public ModuleIdentity getModule_identity() {
        return module_identity;
    }

    public void setModule_identity(ModuleIdentity module_identity) {
        this.module_identity = module_identity;
    }

    /**
     * An inner class of a generic type, so each instance needs an enclosing
     * ReportIncrementResponse, as in response.new ModuleIdentity().
     */
    public class ModuleIdentity implements Serializable {
        private long my_report;
        private long other_report;

        public long getMy_report() {
            return my_report;
        }

        public void setMy_report(long my_report) {
            this.my_report = my_report;
        }

        public long getOther_report() {
            return other_report;
        }

        public void setOther_report(long other_report) {
            this.other_report = other_report;
        }
    }
}
