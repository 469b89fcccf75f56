/*
 * Shared constants for the user module: numeric type codes, an observer method name, action names,
 * login error codes, and string keys for stored login, environment and increment-time values.
 * Every member is a compile-time constant, and nothing here is computed.
 */
package com.dalrinor.user.constant;

public class UserConstant {

    public static final int TYPE_USER = 1;
    public static final int TYPE_DEPT = 2;
    public static final int TYPE_GROUP = 3;
    /**
     * TYPE_CREATE has the same value as TYPE_USER, so code that switches on these ints cannot tell
     * the two apart.
     */
    public static final int TYPE_CREATE = 1;

    //部门根id
    public static final long DEPARTMENT_ROOT_MAIN_ID = 0;

    //告诉刷新用户数据的方法
    public static final String OBSERVER_METHOD_USER_UPDATE = "onUpdateUser";

    /**
     * Each action string equals its own constant name, so the value reads the same in logs as in
     * code.
     */
    public static final String USER_ACTION_CHECKED_CONFIRM = "USER_ACTION_CHECKED_CONFIRM";

    public static final String USER_ACTION_CHECKED_VIEW_ADD = "USER_ACTION_CHECKED_VIEW_ADD";

    public static final String USER_ACTION_CHECKED_VIEW_REMOVE = "USER_ACTION_CHECKED_VIEW_REMOVE";

    public static final String USER_ACTION_CHECKED_COMPLETE = "USER_ACTION_CHECKED_COMPLETE";

    //登录用户错误
    public static final int LOGIN_USER_ERROR_CODE = 1280000;
    //登录密码错误
    public static final int LOGIN_PASSWORD_ERROR_CODE = 1280001;
    //用户名或密码错误
    public static final int LOGIN_USER_OR_PASSWORD_ERROR_CODE = 1280003;

    public static final String SZ_LOGIN = "sz_login";
    public static final String SZ_LOGIN_USER = "login_user";
    public static final String SZ_LOGIN_USERNAME = "login_username";

    /**
     * Both prefixes end in an underscore, which keeps any text appended to them separate from the
     * prefix.
     */
    public static final String SZ_LOGIN_COMPANYID_PREFIX = "login_companyid_";
    public static final String SZ_LOGIN_USERINFO_PREFIX = "login_userinfo1_";
    public static final String SZ_USER_MODULE = "user";
    //SP保存用户，部门，用户与部门关联表，领导时间
    public static final String SP_USER_INCREMENT_TIME = "user_increment_time";
    public static final String SP_DEPT_INCREMENT_TIME = "dept_increment_time";
    public static final String SP_USER_DEPT_INCREMENT_TIME = "user_dept_increment_time";
    public static final String SP_USER_LEADER_INCREMENT_TIME = "user_leader_increment_time";

    public static final String SZ_ENVIRONMENT = "sz_environment";
    public static final String SZ_ENVIRONMENT_CODE = "code";
    public static final String SZ_ENVIRONMENT_VERSION_CODE = "version_code";

    /**
     * Shares the value 2 with TYPE_DEPT.
     */
    public static final int TYPE_MESSAGE_TO_OTHER = 2;
}
