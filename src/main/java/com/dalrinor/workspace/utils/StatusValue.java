/*
 * Integer constants for report detail actions, task states, and report and task error codes. The
 * groups reuse the same values, so READ and COMMENT are both 1, and a value only has meaning
 * within the group it is compared against.
 */
package com.dalrinor.workspace.utils;

public class StatusValue {

    /**
     * Report detail action kinds, 1 and 2.
     */
    public static final int OA_REPORT_DETAIL_READ = 1;
    public static final int OA_REPORT_DETAIL_PIASER = 2;

    /**
     * A second pair that reuses 1 and 2, so it must not be compared with the pair above.
     */
    public static final int OA_REPORT_DETAIL_COMMENT = 1 ;
    public static final int OA_REPORT_DETAIL_REPLY = 2 ;

    //任务状态
    //已完成
    public static final int OA_WORK_TASK_FINISH = 1;
    //逾期
    public static final int OA_WORK_TASK_DELAY = 2;

    //报告和任务的错误码
    public static final int OA_REPORT_DETAIL_ERROR_1004 = 1004;
    public static final int OA_REPORT_DETAIL_ERROR_100000 = 100000;
    public static final int OA_REPORT_DETAIL_ERROR_1014 = 1014;
    public static final int OA_REPORT_DETAIL_ERROR_1015 = 1015;
    public static final int OA_REPORT_DETAIL_ERROR_1016 = 1016;
    public static final int OA_REPORT_DETAIL_ERROR_1017 = 1017;
    public static final int OA_REPORT_DETAIL_ERROR_1018 = 1018;
    public static final int OA_REPORT_DETAIL_ERROR_1019 = 1019;
    public static final int OA_REPORT_DETAIL_ERROR_1022 = 1022;
}
