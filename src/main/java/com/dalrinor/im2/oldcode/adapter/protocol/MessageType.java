/*
 * Integer identifiers for message body types, kept as plain static constants with no enum, lookup
 * or validation, so any int can be passed where one is expected. Every value in the class differs
 * from the others, with 0 kept for an unknown type.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

//消息类型定义
public class MessageType {

    //文本消息
    public static final int TEXT_MESSAGE = 5;
    //动作消息
    public static final int MATCHER_ME_MESSAGE = 4;

    /**
     * Enterprise staff and department events occupy 231 to 235, apart from the group events at 201
     * to 206 further down.
     */
    public static final int ENTERPRISE_EMPLOYS_IN = 231; //员工入职
    public static final int ENTERPRISE_EMPLOYS_OUT = 232; //员工离职
    public static final int ENTERPRISE_DEP_DISMISS = 233; //部门解散
    public static final int ENTERPRISE_JOIN_IN = 234; //员工加入部门
    public static final int ENTERPRISE_JOIN_OUT = 235; //员工移出部门

    //公司通知消息
    public static final int COMPANY_NOTICE = 3;    //系统消息
    //图片消息
    public static final int IMAGE_MESSAGE = 36;
    //语音消息
    public static final int AUDIO_MESSAGE = 6;
    //回执消息
    public static final int RECEIPET_MESSAGE = 37;
    //抖动消息
    public static final int SHAKE_MESSAGE = 38;
    //组通知消息
    public static final int GROUP_NOTICE_MESSAGE = 49;
    //拒绝文件
    public static final int FILE_REFUSE_MESSAGE = 19;
    //文件消息
    public static final int FILE_MESSAGE = 21;
    //接受文件
    public static final int FILE_ACCEPT_FINISH_MESSAGE = 22;
    //未知消息
    public static final int UNKNOWN_MESSAGE = 0;
    //第三方扩展消息
    public static final int THIRDEXT_MESSAGE = 44;
    /**
     * Values 44 through 50 are all taken, with 49 used by GROUP_NOTICE_MESSAGE, so a new type
     * cannot be slotted into this run.
     */
    public static final int THIRDEX_CTRL_MESSAGE = 45;
    //更新消息
    public static final int UPDATE_MESSAGE = 46;
    //任务消息
    public static final int TASK_MESSAGE = 47;
    //话题消息
    public static final int TOPIC_MESSAGE = 48;
    //投票消息
    public static final int VOTE_MESSAGE = 50;
	//群创建消息
	public static final int GROUP_CREATE_MESSAGE = 201;
	//群成员管理消息
	public static final int GROUP_MANAGER_GROUP_MEMBER_MESSAGE = 202;
	//群命名消息
	public static final int GROUP_SET_GROUP_NAME_MESSAGE = 203;
	//群管理员更迭消息
	public static final int GROUP_GROUP_CHANGE_ADMIN_MESSAGE = 204;
	//群解散消息
	public static final int GROUP_RELEASE_MESSAGE = 205;
	//群退出消息
	public static final int GROUP_QUIT_MESSAGE = 206;

    // 所有消息都会收到的回执。
    public static final int MESSAGE_RECEIPT = 16;
}
