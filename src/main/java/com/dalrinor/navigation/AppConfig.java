package com.dalrinor.navigation;

/**
 * Ids that the work menu items (DBMenu.id, the stage ids of the module screens) carry, and that
 * BadgeManager keeps its counts under: a menu shows the badge stored under its own id.
 *
 * The tree does not give the server's numbers for these menus. The values follow the numbering of
 * the sStage_id_* integers in res/values/integers.xml (a module at N00/N10/N20..., its entries at
 * the next numbers), and the app's own loopback server stand-in (stubs/standin) serves the menus
 * stored under these ids.
 */
public class AppConfig {

    /** 服务 (service) stage: parent of the service menus sStage_id_service_customer..activity (111-114). */
    public static final int SERVICE_STAGE_ID = 110;

    /** 考勤 (attendance) stage: parent of sStage_id_attendance_my_attentance / under_attendance (311, 312). */
    public static final int stageId = 310;

    /** 审批 (approve) menu: badge of the approval total. */
    public static final int APPROVAL = 300;
    /** approve.approved (sourceType 1, 我审批的): approvals waiting for me. */
    public static final int NEED_ME_APPROVAL = 302;
    /** approve.cc_approve (sourceType 2, 抄送我的): unread copies. */
    public static final int UNREAD_COPY_APPROVAL = 303;

    /** 考勤 menu: attendance approvals waiting for me. */
    public static final int ATTENDANCE_APPROVAL = 310;
    /** attendance.under_attendance: abnormal attendance of subordinates; fed by the same count. */
    public static final int ATTENDANCE_ABNORMAL = 312;

    /** 报告 (report) menu: the total report badge. */
    public static final int UNREAD_REPORT = 320;
    /** report.send_report (别人发我的报告): reports sent to me not yet read. */
    public static final int READ_REPORT = 322;
    /** report.add_report (PenddingReportActivity): reports still to write. */
    public static final int PENDING_REPORT = 324;

    /** 任务 (task) menu: actor + principal. */
    public static final int TASK_TOTAL = 360;
    /** Tasks where I am an actor (参与). */
    public static final int TASK_ACTOR = 361;
    /** Tasks where I am the principal (负责). */
    public static final int TASK_PRINCIPAL = 362;
    /** The two task badges IMTodoManager adds up into its task to-do count. */
    public static final int TASK_BADGE_ID_PRIMARY = TASK_PRINCIPAL;
    public static final int TASK_BADGE_ID_SECONDARY = TASK_ACTOR;

    /** 极速贷款 (loan) menu: parent of loan.loan and loan.card. */
    public static final int LOANS_MENU = 370;
}
