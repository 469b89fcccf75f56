/*
 * Serializable row for a comment's read detail. It holds a user id, an insert time, read and
 * unread counts, and a flag that marks whether the row heads the read group, heads the unread
 * group, or is neither.
 */
package com.dalrinor.workspace.report.model.response;

import java.io.Serializable;

public class CommentsReadDetailBean implements Serializable {

  /**
   * These three constants are the values meant for firstItemType. The setter does not check its
   * argument, so any int is stored as given.
   */
  public final static int READ_FIRST_ITEM = 0;
  public final static int UNREAD_FIRST_ITEM = 1;
  public final static int NOMAL_ITEM = 2;

  private int uid = 0;
  private Long insert_time = 0L;
  private int readCount;
  private int unReadCount;
  private int firstItemType = NOMAL_ITEM; //0 已读；1 未读 2 不是第一个

  public int getFirstItemType() {
    return firstItemType;
  }

  public Long getInsert_time() {
    return insert_time;
  }

  public int getReadCount() {
    return readCount;
  }

  public int getUid() {
    return uid;
  }

  public int getUnReadCount() {
    return unReadCount;
  }

  public void setFirstItemType(int firstItemType) {
    this.firstItemType = firstItemType;
  }

  public void setInsert_time(Long insert_time) {
    this.insert_time = insert_time;
  }

  public void setReadCount(int readCount) {
    this.readCount = readCount;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUnReadCount(int unReadCount) {
    this.unReadCount = unReadCount;
  }
}
