/*
 * Integer constants for work-task states and for report-detail status and error codes. Values
 * repeat across groups: 1 means finished, read and commented, and 2 means delayed, replied and the
 * last code. A value therefore only has meaning together with the field it came from.
 */
package com.dalrinor.oa.utils;

public class StatusValue {

    /**
     * oa 工作任务状态值设置
     */

    public static final int OA_WORK_TASK_FINISH = 1;

    public static final int OA_WORK_TASK_DELAY = 2;

    /**
     * oa 工作日志移动端状态值设置
     * 100000
     */

    public static final int OA_REPORT_DETAIL_ERROR_100000 = 100000;

    /**
     * oa 工作日志移动端状态值已读和回复值设置
     */
    public static final int OA_REPORT_DETAIL_READ = 1;

    /**
     * Shares value 2 with OA_WORK_TASK_DELAY and OA_REPORT_DETAIL_PIASER.
     */
    public static final int OA_REPORT_DETAIL_REPLY = 2;

    /**
     * oa 工作日志移动端状态值设置
     * 1004
     */

    public static final int OA_REPORT_DETAIL_ERROR_1004 = 1004;

    /**
     * oa 工作日志移动端状态值设置
     * 1014
     */

    public static final int OA_REPORT_DETAIL_ERROR_1014 = 1014;

    public static final int OA_REPORT_DETAIL_ERROR_1015 = 1015;

    public static final int OA_REPORT_DETAIL_ERROR_1016 = 1016;

    public static final int OA_REPORT_DETAIL_ERROR_1017 = 1017;

    public static final int OA_REPORT_DETAIL_ERROR_1018 = 1018;

    public static final int OA_REPORT_DETAIL_ERROR_1019 = 1019;

    public static final int OA_REPORT_DETAIL_ERROR_1022 = 1022;

    /**
     * oa 工作日志移动端状态值已评论值设置
     */
    public static final int OA_REPORT_DETAIL_COMMENT = 1;

    /**
     * Equal to OA_REPORT_DETAIL_REPLY, so a stored 2 cannot tell these two states apart.
     */
    public static final int OA_REPORT_DETAIL_PIASER = 2;


}
