/*
 * Integer constants for the two selector fields of a message header. FLAG_ values pick a message
 * family, and CODE_ values pick an operation within that family. Code values repeat across
 * families: CODE_PERSONAL_MESSAGE, CODE_USER_LOGIN, CODE_ONLINE_CONFIGURATION,
 * CODE_MANAGER_GROUPMEMBER and CODE_HEARTBEAT are all 1. A code is therefore only meaningful
 * together with the flag sent beside it, and a switch on the code alone cannot tell these
 * constants apart.
 */
package com.dalrinor.im.protocol;

public class IMProtocol {
    public static final int FLAG_USER = 1;//用户
    public static final int FLAG_SECRETARY = 2;//总管 登陆
    public static final int FLAG_SETTING = 3;//配置
    public static final int FLAG_MESSAGE = 6;//消息
    public static final int FLAG_HEARTBEAT = 9;//心跳包
    public static final int FLAG_ORG = 10;//部门 离职入职
    public static final int FLAG_GROUP = 11;//群端(群操作，群信息，群消息)

    //成员管理
    public static final int CODE_MANAGER_GROUPMEMBER = 1;

    //协议
    public static final int CODE_PERSONAL_MESSAGE = 1;//发送消息到服务器
    public static final int CODE_GROUP_MESSAGE = 2;//发送群消息
    public static final int CODE_COMPANY_MESSAGE = 3;//发送企业消息
    public static final int CODE_OFFLINE_PERSONAL_MESSAGE = 4;//读取离线消息
    public static final int CODE_OFFLINE_GROUP_MESSAGE = 5;//读取群离线消息
    public static final int CODE_OFFLINE_COMPANY_MESSAGE = 6;//读取企业离线消息
    public static final int CODE_OFFLINE_RECEIPET_MESSAGE = 7;//读取离线回执
    public static final int CODE_MESSAGE_RECEIVER_STATES_LIST = 8;//消息接收人列表
    /**
     * This shares the value 8 with CODE_MESSAGE_RECEIVER_STATES_LIST, so the flag is the only
     * thing that separates the two.
     */
    public static final int CODE_PUSH_DEVICE_TOKEN = 8;//ios推送码
    public static final int CODE_USER_UPDATE = 9;//更新用户
    public static final int CODE_HISTORY_PERSONAL_MESSAGE = 11;//历史个人离线消息
    public static final int CODE_HISTORY_GROUP_MESSAGE = 12;//历史群消息
    public static final int CODE_HISTORY_COMPANY_MESSAGE = 13;//历史公司消息
    public static final int CODE_ONLINE_RECEIPT = 16;//在线回执
    public static final int CODE_OFFLINE_MERGE = 17;//离线合并
    public static final int CODE_SESSION_UNREAD_COUNT = 18;//会话未读
    public static final int CODE_SESSION_RECEIPT = 19;//最后会话回执
    public static final int CODE_RECEIPT_ARRAY = 20;//回执优化

    /**
     * These reuse 1 to 3 from the message codes above, so a handler must check the flag first.
     */
    public static final int CODE_USER_LOGIN = 1;//用户登录
    public static final int CODE_USE_STATE = 2;//用户状态
    public static final int CODE_CHANGED_PWD = 3;//密码变化时通知

    //用户状态
    public static final int CODE_ONLINE_CONFIGURATION = 1;//在线
    public static final int CODE_OFFLINE_CONFIGURATION = 2;//离线

    //群状态
    public static final int CODE_DOWN = 5;
    /**
     * The group codes run from 2 to 7. The value 5 is shared by CODE_DOWN and
     * CODE_GROUP_CHANGE_CREATOR.
     */
    public static final int CODE_GET_GROUPS = 2;
    public static final int CODE_SET_GROUP_NAME = 3;
    public static final int CODE_GROUP_CHANGE_ADMIN = 4;
    public static final int CODE_GROUP_CHANGE_CREATOR = 5;
    public static final int CODE_GROUP_RELEASE = 6;
    public static final int CODE_GROUP_QUIT = 7;

    public static final int CODE_HEARTBEAT = 1;//心跳包

    public static final int CODE_LOGOUT = 4;//登出

    public static final int CODE_RECENTLY_CONTACTORS = 6;//最近联系人
}
