/*
 * Generic incremental payload. The insert and update lists carry items of type T, and delete
 * carries Long ids only. Identity and the nested ModuleIdentity hold long values for my_report and
 * other_report. The three lists start empty, so callers can iterate them without null checks
 * unless a setter replaces one with null.
 */
package com.dalrinor.oa.report.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportIncrementResponse<T> implements Serializable {

    private long identity = 0;

    /**
     * Inner, non-static class: each instance is bound to an enclosing ReportIncrementResponse and
     * needs one to be created.
     */
    public class ModuleIdentity {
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

    /**
     * Has no default, so this is null until set, while the lists below are preallocated.
     */
    private ReportIncrementResponse<T>.ModuleIdentity module_identity;
    private List<T> insert = new ArrayList<>();
    private List<T> update = new ArrayList<>();
    private List<Long> delete = new ArrayList<>();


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

    public ReportIncrementResponse<T>.ModuleIdentity getModule_identity() {
        return module_identity;
    }

    public void setModule_identity(ReportIncrementResponse<T>.ModuleIdentity module_identity) {
        this.module_identity = module_identity;
    }
}
