/*
 * Serializable record that pairs a user id with an insert time; both default to zero until a
 * setter replaces them.
 */
package com.dalrinor.workspace.report.model.response;

import java.io.Serializable;

public class CommentLikeBean implements Serializable{
  private int uid = 0;
  private Long insert_time = 0L;

  public Long getInsert_time() {
    return insert_time;
  }

  public int getUid() {
    return uid;
  }

  public void setInsert_time(Long insert_time) {
    this.insert_time = insert_time;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }
}
