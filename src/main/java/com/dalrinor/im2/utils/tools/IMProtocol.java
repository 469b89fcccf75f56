/*
 * Integer flags name a message family and integer codes an action within it, and several codes
 * reuse the same value (CODE_PERSONAL_MESSAGE, CODE_HEARTBEAT and CODE_USER_LOGIN are all 1), so a
 * code only has meaning next to its flag. The string constants join a flag value, SEPARATOR and a
 * code value into one key. FLAG_USER has the same value as FLAG_STATE.
 */
package com.dalrinor.im2.utils.tools;

/**
 * 信息类型
 */
public class IMProtocol {


    /// <summary>
    /// 上线配置
    /// </summary>
    public static final int FLAG_STATE = 1;
    /// <summary>
    /// 秘书
    /// </summary>
    public static final int FLAG_SECRETARY = 2;
    /// <summary>
    /// 配置
    /// </summary>
    public static final int FLAG_SETTING = 3;
    /// <summary>
    /// 消息
    /// </summary>
    public static final int FLAG_MESSAGE = 6;
    /// <summary>
    /// 心跳包
    /// </summary>
    public static final int FLAG_HEARTBEAT = 9;

    /// <summary>
    /// 分组操作
    /// </summary>
    public static final int FLAG_GROUP = 11;

    /// <summary>
    /// 用户上线
    /// </summary>
    public static final int FLAG_USER = 1;


    //标志符连接
    public static final String SEPARATOR = "-";

    //在线配置
    public static final int CODE_ONLINE_CONFIGURATION = 1;
    //离线配置
    public static final int CODE_OFFLINE_CONFIGURATION = 2;
    public static final int CODE_OFFLINE_RECEIPET_MESSAGE = 7;


    //暂定--公司消息
    public static final int CODE_COMPANY_MESSAGE = 3;
    //个人消息
    public static final int CODE_PERSONAL_MESSAGE = 1;
    public static final int CODE_PUSH_DEVICE_TOKEN = 8;

    //个人离线消息
    public static final int CODE_OFFLINE_PERSONAL_MESSAGE = 4;
    //群离线消息
    public static final int CODE_OFFLINE_GROUP_MESSAGE = 5;
    //公司离线消息
    public static final int CODE_OFFLINE_COMPANY_MESSAGE = 6;

    //历史聊天消息 -个人
    public static final int CODE_HISTORY_PERSONAL_MESSAGE = 11;
    //历史聊天消息 -群
    public static final int CODE_HISTORY_GROUP_MESSAGE = 12;
    //历史聊天消息 -公司
    public static final int CODE_HISTORY_COMPANY_MESSAGE = 13;
    public static final int CODE_OFFLINE_MERGE = 17;    //离线消息集合

    public static final int CODE_SESSION_UNREAD_COUNT = 18;
    public static final int CODE_SESSION_RECEIPT = 19;

    public static final int CODE_RECEIPT_ARRAY = 20;

    //最近联系人
    public static final int CODE_RECENTLY_CONTACTORS = 6;


    //分组管理
    public static final int CODE_MANAGER_GROUPMEMBER = 1;
    public static final int CODE_GET_GROUPS = 2;
    public static final int CODE_SET_GROUP_NAME = 3;


    /**
     * "11-1" is FLAG_GROUP (11), SEPARATOR and CODE_MANAGER_GROUPMEMBER (1); the next three use
     * CODE_GET_GROUPS (2), CODE_SET_GROUP_NAME (3) and CODE_GROUP_CHANGE_CREATOR (5).
     */
    public static final String FLAG_CODE_GROUP_MEMBER_UPDATE = "11-1";
    public static final String FLAG_CODE_FETCH_ALL_GROUPS = "11-2";
    public static final String FLAG_CODE_GROUP_UPDATE_NAME = "11-3";
    public static final String FLAG_CODE_GROUP_CREATEOR_UPDATE = "11-5";
    /**
     * The same value as FLAG_GROUP joined with CODE_GROUP_QUIT (7).
     */
    public static final String FLAG_CODE_GROUP_QUIT = "11-7";
    /**
     * The value of FLAG_MESSAGE (6) joined with CODE_PERSONAL_MESSAGE (1).
     */
    public static final String FLAG_CODE_MESSAGE_PERSIONAL = "6-1";
    /**
     * The value of FLAG_STATE (1) joined with CODE_DOWN (5).
     */
    public static final String FLAG_CODE_USER_DOWN = "1-5";
    public static final String FLAG_CODE_USER_LOGIN = "1-1";//用户登录标签

    /**
     * The value of FLAG_SETTING (3) joined with CODE_OFFLINE_CONFIGURATION (2).
     */
    public static final String FLAG_CODE_OFFINE_CONFIGURATION = "3-2";
    /**
     * The value of FLAG_MESSAGE (6) joined with CODE_OFFLINE_MERGE (17).
     */
    public static final String FLAG_CODE_OFFINE_MESSAGE = "6-17";

    //被迫下线
    public static final int CODE_DOWN = 5;
    //正常注销
    public static final int CODE_LOGOUT = 4;


    //用户登录
    public static final int CODE_USER_LOGIN = 1;
    public static final int CODE_USE_STATE = 2;
    public static final int CODE_CHANGED_PWD = 3;
    //GroupMessageType
    public static final int CODE_GROUP_MESSAGE = 2;
    public static final int CODE_GROUP_CHANGE_ADMIN = 4;
    public static final int CODE_GROUP_CHANGE_CREATOR = 5;
    public static final int CODE_GROUP_RELEASE = 6;
    public static final int CODE_GROUP_QUIT = 7;
    public static final int CODE_MESSAGE_RECEIVER_STATES_LIST = 8;   //状态
    public static final int CODE_HEARTBEAT = 1;
    public static final int CODE_USER_UPDATE = 9;         //用户信息更新



    public static final int CODE_ONLINE_RECEIPT = 16;
}
