/*
 * Serializable generic increment response. It carries rows of type T to insert and to update, ids
 * of rows to delete, an overall identity, and a per-module identity pair for my reports and other
 * reports.
 */
package com.dalrinor.workspace.report.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportIncrementResponse<T> implements Serializable {

  private long identity = 0;
  private ModuleIdentity module_identity;
  /**
   * The three lists start empty rather than null, but the setters store whatever they receive,
   * including null.
   */
  private List<T> insert = new ArrayList<>();
  private List<T> update = new ArrayList<>();
  private List<Long> delete = new ArrayList<>();

  public List<Long> getDelete() {
    return delete;
  }

  public long getIdentity() {
    return identity;
  }

  public List<T> getInsert() {
    return insert;
  }

  public ModuleIdentity getModule_identity() {
    return module_identity;
  }

  public List<T> getUpdate() {
    return update;
  }

  public void setDelete(List<Long> delete) {
    this.delete = delete;
  }

  public void setIdentity(long identity) {
    this.identity = identity;
  }

  public void setInsert(List<T> insert) {
    this.insert = insert;
  }

  public void setModule_identity(ModuleIdentity module_identity) {
    this.module_identity = module_identity;
  }

  public void setUpdate(List<T> update) {
    this.update = update;
  }

  /**
   * ModuleIdentity is an inner, non-static class, so each instance belongs to an enclosing
   * ReportIncrementResponse and cannot be created without one.
   */
  public class ModuleIdentity {

    private long my_report;
    private long other_report;

    public long getMy_report() {
      return my_report;
    }

    public long getOther_report() {
      return other_report;
    }

    public void setMy_report(long my_report) {
      this.my_report = my_report;
    }

    public void setOther_report(long other_report) {
      this.other_report = other_report;
    }
  }
}
