/*
 * Groups the IM constants: source codes, session kinds, the system account's name and type
 * strings, the 1/0 flags for pinned and quiet sessions, and codes for CRM secretary notices.
 */
package com.dalrinor.im.manager;

/*
    常量
 */
public class IMConstant {
    public static final int FROM_VOTE = 34;
    public static final int FROM_NOTICE = 17;
    public static final int FROM_CONVERSATION = 51;


    public static final int SESSION_PERSON_MESSAGE_TYPE = 1;
    public static final int SESSION_GROUP_MESSAGE_TYPE = 2;
    public static final int SESSION_COMPANY_NOTICE_TYPE = 3;

    public static final int SESSION_COMPANY_SECRETARY_TYPE = 4;
    public static final int SESSION_COMPANY_AGENCY_ISSUES = 5;

    /**
     * The system account's type codes are strings, unlike the int codes in this class.
     */
    public static final String SYSTEM_MANAGER = "系统管理员";
    public static final String SYSTEM_MANAGER_TYPE = "25";
    public static final String SYSTEM_BROADCAST_TYPE = "24";

    /**
     * Pinned flags use the same 1/0 encoding as the quiet flags below.
     */
    public static final int SESSION_IS_TOP = 1;
    public static final int SESSION_IS_NOT_TOP = 0;

    /**
     * IMConfiguration.setSessionQuite writes these values into the session's disturb field: 1 when
     * quiet, 0 when not.
     */
    public static final int SESSION_IS_QUIET = 1;
    public static final int SESSION_IS_UNQUIET = 0;

    /**
     * 客户转移
     */
    public final static int SECRETARY_CRM_TRANS_CUSTOMER = 9002;
    /**
     * 客户添加跟进人
     */
    public final static int SECRETARY_CRM_CUSTOMER_ADD_FOLLOWER = 9003;

    /**
     * 公海回收
     */
    public final static int SECRETARY_CRM_BEFORE_BACK_OPEN_SEA = 9005;

    /**
     * 跟进记录评论
     */
    public final static int SECRETARY_CRM_FOLLOW_RECORD_COMMENT = 9015;

    /**
     * 添加跟进记录
     */
    public final static int SECRETARY_CRM_ADD_FOLLOW_RECORD = 9019;

    /**
     * 跟进记录评论@了其他人
     */
    public final static int SECRETARY_CRM_FOLLOW_RECORD_COMMENT_TO_OTHER = 9017;

}
