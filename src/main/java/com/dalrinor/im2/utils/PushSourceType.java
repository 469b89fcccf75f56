/*
 * Integer sourceType codes used to tell push rules apart, grouped by feature. The groups are
 * attendance (8001–8009 plus 28000), OA applications (6501–6507), reports (6003–6016), tasks
 * (7001–7052), platform and workspace (282xx), CRM (90xx), Service (95xx), and briefing and
 * message codes (30101, 30201, 31101). Every value is distinct, so the constants can serve
 * together as case labels in one switch, which would not compile if two were equal. Any new code
 * must avoid all existing values.
 */
package com.dalrinor.im2.utils;

/**推送规则的sourceType*/

public class PushSourceType {

    /**清空秘书消息红点*/
    public static final int ImCancelStick = 1;

    //  秘书里面的推送
    public static final int AttandanceInit = 28000;
    /**
     * Check-in and check-out take consecutive codes 8001 and 8002.
     */
    public static final int AttandanceCheckIn = 8001;
    public static final int AttandanceCheckOut = 8002;
    public static final int AttandanceRuleUpdate = 8009;
    /**
     * Appeal codes are not in numeric order: one step passed is 8005, rejected is 8006, all steps
     * passed is 8007 and end-time notify is 8008.
     */
    public static final int AttandanceAppealPassedOneStep = 8005;
    public static final int AttandanceAppealPassedAllSteps = 8007;
    public static final int AttandanceAppealRejected = 8006;
    public static final int AttandanceAppealEndTimeNotify = 8008;
    /**
     * OA codes are declared out of order; sorted, they run 6501 one step, 6502 rejected, 6503 all
     * steps, 6504 start, 6505 cancel, 6506 approver, 6507 CC.
     */
    public static final int OAApplicationPassedOneStep = 6501;
    public static final int OAApplicationPassedAllSteps = 6503;
    public static final int OAApplicationRejected = 6502;
    public static final int OAApplicationApproverChanged = 6506;
    public static final int OAApplicationCCChanged = 6507;
    public static final int OAApplicationStart = 6504;
    public static final int OAApplicationCancel = 6505;
    /**
     * Report codes leave gaps (6006–6009, 6011), so a new code in this group must be checked
     * against every value here.
     */
    public static final int ReportNotify = 6003;
    public static final int ReportNotifyStartTime = 6004;
    public static final int ReportNotifyEndTime = 6005;
    public static final int ReportPraiseAdded = 6010;
    public static final int ReportCommentAdded = 6012;
    public static final int ReportCommentReply = 6013;
    public static final int ReportReceived = 6014;
    public static final int ReportTemplateChanged = 6015;
    public static final int ReportRuleChanged = 6016;

    //任务
    public static final int TaskCreate = 7001;
    /**
     * Task field changes run consecutively from 7002 to 7007 after TaskCreate at 7001.
     */
    public static final int TaskTitleChanged = 7002;
    public static final int TaskStatusChanged = 7003;
    public static final int TaskDescriptionChanged = 7004;
    public static final int TaskActorsChanged = 7005;
    public static final int TaskCCsChanged = 7006;
    public static final int TaskFollowsChanged = 7007;
    public static final int TaskTagAdded = 7010;
    public static final int TaskTagDeleted = 7011;
    public static final int TaskAttachmentAdded = 7013;
    public static final int TaskAttachmentDeleted = 7014;
    public static final int TaskCommentAdded = 7015;
    public static final int TaskCommentDeleted = 7016;
    public static final int TaskCommentReply = 7017;
    /**
     * Remind codes sit apart at 7051–7052, away from the 70xx change codes.
     */
    public static final int TaskRemindSetted = 7051;
    public static final int TaskRemindDeleted = 7052;
    /**
     * Declared last but its value 7018 follows TaskCommentReply at 7017.
     */
    public static final int TaskPricipalChanged = 7018;

    /**
     * Shares the 282xx range with other platform-level codes such as WorkspacePermissionChange,
     * not the 7xxx task range above it.
     */
    public static final int PlatformDismission = 28203;
    public static final int WorkspacePermissionChange = 28207;

    //CRM
    public static final int CRMCustomerImport = 9001;
    /**
     * CRM codes run 9001–9009 in order; 9018 and 9021 are declared below.
     */
    public static final int CRMTransferCustomer = 9002;
    public static final int CRMSelfAddedTracker = 9003;
    public static final int CRMOpenseaRuleUpdate = 9004;
    public static final int CRMOpenseaCustomerTakeBack = 9005;
    public static final int CRMCustomerLimitSet = 9006;
    public static final int CRMCustomerInfoDuplicateCheck = 9007;
    public static final int CRMCustomerLimitRuleDelete = 9008;
    public static final int CRMCustomerLimitRuleDeletePeople = 9009;
    public static final int CRMOpenseaCustomerRule = 9018;

    public static final int CRMOpenseaCustomerDidBack = 9021;


    //Service
    public static final int ServiceCustomerImport = 9501;
    /**
     * Each Service code is its CRM counterpart plus 500, for example CRMTransferCustomer 9002
     * becomes 9502 and CRMOpenseaCustomerRule 9018 becomes 9518.
     */
    public static final int ServiceTransferCustomer = 9502;
    public static final int ServiceSelfAddedTracker = 9503;
    public static final int ServiceOpenseaRuleUpdate = 9504;
    public static final int ServiceOpenseaCustomerTakeBack = 9505;
    public static final int ServiceCustomerLimitSet = 9506;
    public static final int ServiceCustomerInfoDuplicateCheck = 9507;
    public static final int ServiceCustomerLimitRuleDelete = 9508;
    public static final int ServiceCustomerLimitRuleDeletePeople = 9509;
    public static final int ServiceOpenseaCustomerRule = 9518;

    public static final int ServiceOpenseaCustomerDidBack = 9521;

    //公共客户更新动态
    public static final int CRMAddComment = 9015;
    /**
     * The comment codes keep the same +500 pairing, for example 9016 and 9516.
     */
    public static final int CRMDeleteComment = 9016;
    public static final int CRMReplyComment = 9017;
    public static final int ServiceAddComment = 9515;
    public static final int ServiceDeleteComment = 9516;
    public static final int ServiceReplyComment = 9517;

    //客户签单
    public static final int CRMOrderComplete = 9020;
    /**
     * 9520 is CRMOrderComplete 9020 plus 500.
     */
    public static final int ServiceOrderComplete = 9520;

    //客户跟进
    public static final int CRMRecord = 9019;
    /**
     * 9519 is CRMRecord 9019 plus 500.
     */
    public static final int ServiceRecord = 9519;

    //简报
    public static final int BriefReportNotification = 30101;

    //消息
    public static final int SystemSettings = 30201;
    /**
     * Message codes use the 30xxx–31xxx range, above every other group.
     */
    public static final int News = 31101;

}
