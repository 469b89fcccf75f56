/*
 * Constants for the chat server protocol: integer flags that pick a business area, integer codes
 * that pick an operation within it, and string keys joining a flag and a code with a hyphen. Code
 * numbers are reused between areas, so a code is read together with the flag it is paired with.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

/**
 * Chat server protocol
 *
 */
public class IMProtocol {
    /**
     * Joins a flag and a code into keys like "11-2". Because it sits between the two ints, each +
     * concatenates text, whereas FLAG_GROUP + CODE_GET_GROUPS alone would add up to the int 13.
     */
    public static final String SEPARATOR                       = "-";

	/* ****************** message flag ***************** */
	public static final int FLAG_STATE = 1;
	public static final int FLAG_SECRETARY = 2;
	public static final int FLAG_SETTING = 3;
	public static final int FLAG_GROUP = 11;
	/**
	 * Has the same value as FLAG_STATE, so both produce flag 1 in a header and the same "1-" key
	 * prefix.
	 */
	public static final int FLAG_USER = 1;
	public static final int FLAG_MESSAGE = 6;
	public static final int FLAG_HEARTBEAT = 9;

	/* ****************** message code ***************** */

	public static final int CODE_ONLINE_CONFIGURATION = 1;
	public static final int CODE_OFFLINE_CONFIGURATION = 2;
	public static final int CODE_CHANGED_PWD = 3;

	/**
	 * These aliases reuse existing numbers: login and personal message are both 1, fetching groups
	 * is 2 and company message is 3, told apart only by the flag they go with.
	 */
	public static final int CODE_USER_LOGIN = CODE_ONLINE_CONFIGURATION;
	public static final int CODE_PERSONAL_MESSAGE = CODE_ONLINE_CONFIGURATION;
	public static final int CODE_GET_GROUPS = CODE_OFFLINE_CONFIGURATION;
	public static final int CODE_COMPANY_MESSAGE = CODE_CHANGED_PWD;

	//状态信息
	public static final int CODE_USE_STATE = 2;    //当前登录状态
	public static final int CODE_LOGOUT = 4;       //注销状态
	/**
	 * Also 4 elsewhere: CODE_LOGOUT, CODE_OFFLINE_PERSONAL_MESSAGE and CODE_GROUP_CHANGE_ADMIN
	 * share 4, and CODE_DOWN shares 5 with CODE_OFFLINE_GROUP_MESSAGE and
	 * CODE_GROUP_CHANGE_CREATOR.
	 */
	public static final int CODE_DOWN = 5;         //掉线状态(被挤下线)

	//消息信息
	public static final int CODE_OFFLINE_PERSONAL_MESSAGE = 4;    //离线消息
	/**
	 * Value 2 is also CODE_USE_STATE and CODE_OFFLINE_CONFIGURATION; the flag decides which is
	 * meant.
	 */
	public static final int CODE_GROUP_MESSAGE            = 2;
	public static final int CODE_OFFLINE_GROUP_MESSAGE    = 5;    //群离线消息
	public static final int CODE_OFFLINE_COMPANY_MESSAGE  = 6;    //公司离线消息
	public static final int CODE_OFFLINE_RECEIPET_MESSAGE = 7;    //回执离线消息

	public static final int CODE_PUSH_DEVICE_TOKEN        = 8;    //Push device-token推送
	public static final int CODE_USER_UPDATE              = 9;    //消息获取用一的用户
	/**
	 * Shares 8 with CODE_PUSH_DEVICE_TOKEN just above.
	 */
	public static final int CODE_MESSAGE_RECEIVER_STATES_LIST = 8;//获取消息接收状态列表

	/**
	 * 6 is also used by CODE_OFFLINE_COMPANY_MESSAGE and CODE_GROUP_RELEASE.
	 */
	public static final int CODE_RECENTLY_CONTACTORS      = 6;       //常用联系人
	public static final int CODE_HISTORY_PERSONAL_MESSAGE = 11;      //历史会话消息
	public static final int CODE_HISTORY_GROUP_MESSAGE    = 12;      //历史群会话消息
	public static final int CODE_HISTORY_COMPANY_MESSAGE  = 13;      //历史公司会话消息

	//群消息相关
	public static final int CODE_MANAGER_GROUPMEMBER   = 1;       //群成员管理
	public static final int CODE_SET_GROUP_NAME        = 3;       //群命名
	public static final int CODE_GROUP_CHANGE_ADMIN    = 4;       //群管理员更迭
	public static final int CODE_GROUP_CHANGE_CREATOR  = 5;       //群创建者的改变
	public static final int CODE_GROUP_RELEASE         = 6;       //群解散
	public static final int CODE_GROUP_QUIT         = 7;       //群退出

	/**
	 * 17 combines with FLAG_MESSAGE into the "6-17" key below.
	 */
	public static final int CODE_OFFLINE_MERGE         = 17;      //离线消息合并

	//回执相关
	public static final int CODE_ONLINE_RECEIPT       = 16;       //批量回执
	public static final int CODE_SESSION_UNREAD_COUNT = 18;       //每个会话的未读消息数量
	public static final int CODE_SESSION_RECEIPT      = 19;       //某个会话的批量回执
	public static final int CODE_RECEIPT_ARRAY        = 20;       //批量回执

	/**
	 * Resolves to "1-1", FLAG_USER with the online configuration code.
	 */
	public static final String FLAG_CODE_USER_LOGIN = FLAG_USER
			+ SEPARATOR + CODE_ONLINE_CONFIGURATION;
	/**
	 * Resolves to "1-5", FLAG_USER with CODE_DOWN.
	 */
	public static final String FLAG_CODE_USER_DOWN = FLAG_USER
			+ SEPARATOR + CODE_DOWN;

	/* ******************* offine message ***************** */
	/**
	 * 3-2
	 */
	public static final String FLAG_CODE_OFFINE_CONFIGURATION = FLAG_SETTING
			+ SEPARATOR + CODE_OFFLINE_CONFIGURATION;
	/**
	 * 11-1
	 */
	public static final String FLAG_CODE_GROUP_MEMBER_UPDATE = FLAG_GROUP
			+ SEPARATOR + CODE_MANAGER_GROUPMEMBER;
	/**
	 * 11-2
	 */
	public static final String FLAG_CODE_FETCH_ALL_GROUPS = FLAG_GROUP
			+ SEPARATOR + CODE_GET_GROUPS;
	/**
	 * 11-3
	 */
	public static final String FLAG_CODE_GROUP_UPDATE_NAME = FLAG_GROUP
			+ SEPARATOR + CODE_SET_GROUP_NAME;
	/**
	 * 11-5
	 */
	public static final String FLAG_CODE_GROUP_CREATEOR_UPDATE = FLAG_GROUP
			+ SEPARATOR + CODE_GROUP_CHANGE_CREATOR;
	/**
	 * 11-7
	 */
	public static final String FLAG_CODE_GROUP_QUIT = FLAG_GROUP
			+ SEPARATOR + CODE_GROUP_QUIT;

	/**
	 * 6-17
	 */
	public static final String FLAG_CODE_OFFINE_MESSAGE = FLAG_MESSAGE
			+ SEPARATOR + CODE_OFFLINE_MERGE;

	/**
	 * 6-1
	 */
	public static final String FLAG_CODE_MESSAGE_PERSIONAL = FLAG_MESSAGE
			+ SEPARATOR + CODE_PERSONAL_MESSAGE;

}
