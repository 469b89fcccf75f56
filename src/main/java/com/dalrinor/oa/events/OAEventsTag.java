/*
 * String constants naming event actions for the OA screens: approval attachments and forms, report
 * details with praise, comments and replies, report index loading, tasks and tags, other users'
 * reports, department task counts and attendance punch-in. Many come as a result and error pair.
 * Receivers can only match on the string value, so two constants that hold the same string count
 * as one event.
 */
package com.dalrinor.oa.events;

public class OAEventsTag {
    /**
     * Like the form-creation constant below, this value uses the approval. prefix rather than oa.,
     * so senders and receivers should use the constant and not rebuild the string.
     */
    public final static String EVENT_ACTION_ATTACHE_FIELD = "approval.attach.add";
    public final static String EVENT_ACTION_OA_GET_REPORT_DETAIL_ERROR = "oa.report.detail.error";
    public final static String EVENT_ACTION_OA_GET_REPORT_DETAIL = "oa.report.detail";                  //详情网络请求
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_PIASER = "oa.report.detail.piaser";        //赞
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_COMMENT = "oa.report.detail.comment";         //发送评论
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_COMMENT_FRESH = "oa.report.detail.comment.fresh";  //刷新评论列表
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_COMMENT_FRESH_ERROR = "oa.report.detail.comment.fresh.error";  //刷新评论列表出错
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_REPLY = "oa.report.detail.reply";         //发送回复
    /**
     * The name starts with Event_ in mixed case, and it must be referred to exactly as spelled.
     */
    public final static String Event_ACTION_OA_APPROVAL_CREATE_FORM_SUCESS = "approval.create.form.sucess";         //接口表单创建成功
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_PRAISE_FRESH = "oa.report.detail.praise.fresh";  //刷新点赞列表
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_PRAISE_FRESH_ERROR = "oa.report.detail.praise.fresh.error";  //刷新点赞列表出错
    public final static String EVENT_ACTION_OA_REPORT_DETAIL_REPLY_OTHER = "oa.report.detail.reply.content";    //点击评论列表刷新
    /**
     * This index-level pair has no company, group or mine qualifier.
     */
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_DATA_ERROR = "oa.report.index.get.data.error";
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_DATA_SUCESS = "oa.report.index.get.data.sucess";

    /**
     * The company pair holds exactly the same strings as the group pair below, so a listener for
     * one also matches the other.
     */
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_COMPANY_DATA_ERROR = "oa.report.index.get.data.group.error";
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_COMPANY_DATA_SUCESS = "oa.report.index.get.data.group.sucess";
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_GROUP_DATA_ERROR = "oa.report.index.get.data.group.error";
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_GROUP_DATA_SUCESS = "oa.report.index.get.data.group.sucess";
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_MINE_DATA_ERROR = "oa.report.index.get.data.mine.error";      //我的汇报数据
    public final static String EVENT_ACTION_OA_REPORT_INDEX_GET_MINE_DATA_SUCESS = "oa.report.index.get.data.mine.sucess";

    /**
     * Task add and edit, tag add and the comment and log lists have no matching error constant
     * here.
     */
    public final static String EVENT_ACTION_OA_TASK_ADD = "oa.task.add";                    //添加任务
    public final static String EVENT_ACTION_OA_TASK_EDIT = "oa.task.edit";                  //修改任务
    public final static String EVENT_ACTION_OA_TASK_EDIT_USER = "oa.task.edit.user";         //修改任务人员
    public final static String EVENT_ACTION_OA_TASK_TAG_LIST = "oa.task.tag.list";           //获取标签列表
    public final static String EVENT_ACTION_OA_TASK_TAG_LIST_ERROR = "oa.task.tag.list.error";        //获取标签列表出错
    public final static String EVENT_ACTION_OA_TASK_TAG_ADD = "oa.task.tag.add";             //新增标签
    public final static String EVENT_ACTION_OA_MYTASK_LIST = "oa.mytask.list";               //获取我的任务列表
    public final static String EVENT_ACTION_OA_MYTASK_DETAIL = "oa.mytask.detail";           //获取我的任务详情
    /**
     * These values drop the dotted pattern of the list constants, for example oa.mytasklist.error
     * rather than oa.mytask.list.error.
     */
    public final static String EVENT_ACTION_OA_GET_MYTASK_LIST_ERROR = "oa.mytasklist.error";   //获取我的任务列表出错
    public final static String EVENT_ACTION_OA_GET_MYTASK_DETAIL_ERROR = "oa.mytaskdetail.error"; //获取我的任务详情出错
    public final static String EVENT_ACTION_OA_TASK_COMMEN_LIST = "oa.task.commen.list";       //任务评论列表
    public final static String EVENT_ACTION_OA_TASK_LOG_LIST = "oa.task.log.list";             //任务日志列表
    public final static String EVENT_ACTION_OA_TASK_ADD_COMMENT = "oa.task.add.comment";         //添加评论
    public final static String EVENT_ACTION_OA_OTHERREPORT_LIST = "oa.otherreport.list";        //他人的汇报列表
    /**
     * Holds a value distinct from the one above, so the two entry paths can be told apart.
     */
    public final static String EVENT_ACTION_OA_OTHERREPORT2_LIST = "oa.otherreport2.list";        //他人的汇报列表(从汇报查看 跳到 他人的汇报)
    /**
     * These error values sit under oa.report., while the matching list value above uses
     * oa.otherreport.
     */
    public final static String EVENT_ACTION_OA_GET_OTHERONE_REPORT_LIST_ERROR = "oa.report.otherreportlist.error";  //他人的汇报列表出错
    public final static String EVENT_ACTION_OA_GET_OTHERON_REPORT_SENDME_ERROR = "oa.report.otherreportsendme.error";  //他人的汇报下发给我列表出错
    public final static String EVENT_ACTION_OA_GET_MYREPORT_LIST_ERROR = "oa.report.list.error";   //我的汇报列表出错
    public final static String EVENT_ACTION_OA_MYREPORT_LIST = "oa.myreport.list";               //我的汇报
    /**
     * The value uses camel-case getDeptTaskCount, unlike the dotted lower-case form of the other
     * values.
     */
    public final static String EVENT_ACTION_OA_DEPT_TASK_LIST = "oa.getDeptTaskCount.list";    //部门任务数据
    public final static String EVENT_ACTION_OA_DEPT_TASK_LIST_ERROR = "oa.getDeptTaskCount.error";//部门任务数据错误
    public final static String EVENT_ACTION_OA_OTHER_TASK_LIST = "oa.othertask.list";           //他人任务数据列表
    public final static String EVENT_ACTION_OA_GET_OTHER_TASK_LIST_ERROR = "oa.othertask.error"; //他人任务数据出错
    /**
     * The spelling punsh appears in both the name and the value, so any new code must match it
     * exactly.
     */
    public final static String EVENT_ACTION_OA_ATTENDANCE_PUNSH_IN = "oa.attendance.punsh.in";   //签到请求
    public final static String EVENT_ACTION_OA_ATTENDANCE_PUNSH_IN_ERROR = "oa.attendance.punsh.in.error"; //签到请求失败

}
