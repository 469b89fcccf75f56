/*
 * Serializable search response that carries a count, an identity value and the matching DBMyReport
 * rows.
 */
package com.dalrinor.workspace.report.model.response;

import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReportListBySearchResponseModel implements Serializable {

  private int count = 0;
  private long identity = 0;
  /**
   * search_result starts as null, while count and identity start at zero, so a reader must handle
   * a response whose list was never set.
   */
  private ArrayList<DBMyReport> search_result;

  public int getCount() {
    return count;
  }

  public long getIdentity() {
    return identity;
  }

  public ArrayList<DBMyReport> getSearch_result() {
    return search_result;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setIdentity(long identity) {
    this.identity = identity;
  }

  public void setSearch_result(ArrayList<DBMyReport> search_result) {
    this.search_result = search_result;
  }
}
