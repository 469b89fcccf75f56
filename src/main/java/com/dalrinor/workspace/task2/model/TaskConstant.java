/*
 * Shared integer codes for work item types, task status and permission items; project permissions
 * use the 200s and task permissions the 100s.
 */
package com.dalrinor.workspace.task2.model;

public class TaskConstant {
    //审批
    public static final int APPROVE = 4;
    //工作的所有类型id
    public static final int PROJECT = 22;
    /**
     * These type ids are a separate scheme from the status codes below, so TASK 3 and
     * sTaskStatusOverdue 3 must not be confused.
     */
    public static final int TASK = 3;

    //任务状态 1待完成、2完成 3、已逾期
    public static final int sTaskStatusGoing = 1;
    public static final int sTaskStatusComplete = 2;
    public static final int sTaskStatusOverdue = 3;

    //项目权限项
    public static final int sPermissionProjectEdit = 201;
    public static final int sPermissionProjectDelete = 202;
    public static final int sPermissionProjectTransfer = 203;
    public static final int sPermissionProjectAddActor = 204;
    public static final int sPermissionProjectRemoveActor = 205;

    //任务权限项
    public static final int sPermissionTaskEdit = 101;
    public static final int sPermissionTaskDelete = 102;
    public static final int sPermissionTaskTransfer = 103;
    public static final int sPermissionTaskAddActor = 104;
    public static final int sPermissionTaskRemoveActor = 105;
    /**
     * sPermissionTaskComplete (106) has no project counterpart; project codes stop at 205.
     */
    public static final int sPermissionTaskComplete = 106;
}
