/*
 * Holds string constants, grouped by feature in section comments, each naming a screen or event.
 * The fields are public and static but not final, so any code can read them or assign new values.
 * Some values differ from their field names: for example, LoginUser holds getLoginUserId. Code
 * that matches tags therefore compares the values, not the field names.
 */
package com.dalrinor.common.observer;

public class ObserverTags {

    public static String MainActivity = "MainActivity";

    //*************************** 报表活动 *****************************************************//

    public static String StageFragment = "StageFragment";

    public static String ReportMainActivity = "ReportMainActivity";

    public static String OtherReportSendMeActivity = "OtherReportSendMeActivity";

    public static String MyTaskListActivity = "MyTaskListActivity";

    public static String PenddingReportActivity = "PenddingReportActivity";

    //*************************** 任务 *****************************************************//
    public static String TaskMainActivity = "TaskMainActivity";

    //*************************** 考勤 *****************************************************//

    public static String AttendanceMainActivity = "AttendanceMainActivity";

    /**
     * The value ends in Activity but the field name does not, so matching must use
     * CompanyBroadCastActivity.
     */
    public static String CompanyBroadCast = "CompanyBroadCastActivity";


    //*************************** 审批 *****************************************************//

    public static String ShenPiActivity = "ShenPiActivity";
    //*************************** 考勤 *****************************************************//

    public static String AttendanceRepresentationFragment = "AttendanceRepresentationFragment";

    public static String MyApprovalActivity = "MyApprovalActivity";

    public static String MyAttendanceActivity = "MyAttendanceActivity";

    //*************************** 即时通讯 *****************************************************//

    public static String SecretaryBox = "SecretaryBox";

    public static String SystemNotication = "SystemNotication";

    //*************************** 登录  *****************************************************//
    public static String LoginUser = "getLoginUserId";

    public static String UserUpdate = "UserUpdate";

    public static String UserChildrenUpdate = "UserChildrenUpdate";


    //*************************** CRM首页类型  *****************************************************//
    public static String ToDoActivity = "ToDoActivity";

}
