/*
 * Integer codes for the origin of a collected item: 0 for unknown, with work report as 4 and task
 * as 5.
 */
package com.dalrinor.collect.model.bean;

/** * 收藏来源  1 聊天，2 邮件 ，3，会议 */
public class CollectionSource {

    public static final int UNKNOWN     = 0;
    public static final int IM          = 1;
    public static final int EMAIL       = 2;
    public static final int METTING     = 3;
    public static final int WORK_REPORT = 4;
    public static final int TASK        = 5;
}
