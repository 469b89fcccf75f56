/*
 * String action keys for workspace OA events, one constant per event, with the trailing comments
 * noting what each event carries. The values are plain dotted strings, so senders and listeners
 * must use them exactly as written, spelling included.
 */
package com.dalrinor.workspace.events;

public class OAEventsTag {
    /**************** OA ***************/
    public static final String EVENT_ACTION_OA_GET_MYTASK_DETAIL_ERROR = "oa.mytaskdetail.error";  //拉取任务详情出错的消息
    public static final String EVENT_ACTION_OA_ATTENDANCE_PUNSH_IN = "oa.attendance.punsh.in";  //考勤打卡消息
    public static final String EVENT_ACTION_OA_REPORT_DETAIL_PIASER = "oa.report.detail.piaser";  //拉取日报详情赞消息
    public static final String EVENT_ACTION_OA_REPORT_DETAIL_COMMENT = "oa.report.detail.comment";  //拉取日报详情评论消息
    public static final String EVENT_ACTION_OA_REPORT_DETAIL_REPLY = "oa.report.detail.reply";  //拉取日报详情回复消息

    public static final String EVENT_ACTION_ATTACHE_FIELD = "approval.attach.add";  // 添加附件到字段
}
