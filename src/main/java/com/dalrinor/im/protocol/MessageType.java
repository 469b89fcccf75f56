/*
 * Integer codes for the kind of content a message carries. The values are neither contiguous nor
 * in declaration order. Content types lie below 60, group operations run from 201 to 206, and
 * enterprise events run from 231 to 235. No two constants here share a value, so a type code
 * identifies its kind by itself, unlike the codes in IMProtocol. A new type must pick a number not
 * already listed.
 */
package com.dalrinor.im.protocol;

/**
 * MessageType
 * 消息协议类型
 */
public class MessageType {
    public static final int UNKNOWN_MESSAGE = 0;//未知类型
    public static final int COMPANY_NOTICE = 3;//企业公告
    public static final int MATCHER_ME_MESSAGE = 4;
    public static final int TEXT_MESSAGE = 5;//文本
    public static final int AUDIO_MESSAGE = 6;//语音
    public static final int IMAGE_MESSAGE = 36;//图片
    public static final int MESSAGE_RECEIPT = 16;//消息回执
    public static final int RECEIPET_MESSAGE = 37;//阅读回执
    public static final int VOTE_MESSAGE = 50;//投票
    public static final int SHAKE_MESSAGE = 38;//抖动
    public static final int FILE_MESSAGE = 21;//文件
    public static final int FILE_REFUSE_MESSAGE = 19;//拒绝
    public static final int FILE_ACCEPT_FINISH_MESSAGE = 22;//接受完整文件
    public static final int GROUP_NOTICE_MESSAGE = 49;//群公告

    /**
     * 群协议类型
     **/
    public static final int GROUP_CREATE_MESSAGE = 201; //群创建
    /**
     * The group types take the consecutive values 201 to 206, with creation at 201.
     */
    public static final int GROUP_MANAGER_GROUP_MEMBER_MESSAGE = 202; //群成员
    public static final int GROUP_SET_GROUP_NAME_MESSAGE = 203;//群名称设置
    public static final int GROUP_GROUP_CHANGE_ADMIN_MESSAGE = 204;//群主转让
    public static final int GROUP_RELEASE_MESSAGE = 205;//群解散
    public static final int GROUP_QUIT_MESSAGE = 206;//是否退群

    /**
     * 企业类型
     **/
    public static final int ENTERPRISE_EMPLOYS_IN = 231;//员工入职
    /**
     * The enterprise types take 231 to 235, leaving a gap after the group range.
     */
    public static final int ENTERPRISE_EMPLOYS_OUT = 232;//员工离职
    public static final int ENTERPRISE_DEP_DISMISS = 233;//解散部门
    public static final int ENTERPRISE_JOIN_IN = 234;//加入部门
    public static final int ENTERPRISE_JOIN_OUT = 235;//移除部门

    /**
     * 任务
     **/
    public static final int TASK_MESSAGE = 47;
    /**
     * 更新升级类型
     */
    public static final int UPDATE_MESSAGE = 46;
    /**
     * OA
     */
    public static final int THIRDEX_CTRL_MESSAGE = 45;
    /**
     * Task, update, OA, topic, group notice and vote together occupy every value from 44 to 50.
     */
    public static final int THIRDEXT_MESSAGE = 44;
    public static final int TOPIC_MESSAGE = 48;
}
