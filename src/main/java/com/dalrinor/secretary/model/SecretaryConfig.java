/*
 * Constants for the secretary feature: JSON config file paths under the relative config/
 * directory, the page size, numeric box-type and notify-filter codes, a default notification text,
 * and endpoint paths. The endpoint paths are relative, so SecretaryHttpModel prefixes each one
 * with HttpManager.getAPI() before sending a request.
 */
package com.dalrinor.secretary.model;

import com.dalrinor.common.http.HttpManager;

public class SecretaryConfig {
    /**
     * 配置文件目录
     */
    private static final String CONFIG_PATH = "config/";
    public static final String CONFIG_BOX = CONFIG_PATH + "secretraybox.json";
    /**
     * 每页条数
     */
    public static final int LIST_ROWS = 10;
    /**
     * 盒子类型:1.BOX_TYPE_DATA_CENTER--数据中心；2.BOX_TYPE_FEED_BACK--反馈箱；3.BOX_TYPE_SYSTEM_NOTIFY--系统通知；4.BOX_TYPE_SYSTEM_REMIND--系统提醒
     */
    public static final int BOX_TYPE_DATA_CENTER = 1;
    public static final int BOX_TYPE_FEED_BACK = 2;
    public static final int BOX_TYPE_SYSTEM_NOTIFY = 3;
    public static final int BOX_TYPE_SYSTEM_REMIND = 4;
    /**
     * 通知和提醒/0--全部，1--提醒，2--通知
     */
    public static final int NOTIFY_TYPE_NOTIFY = 2;
    public static final int NOTIFY_TYPE_ALL = 0;
    public static final int NOTIFY_TYPE_REMIND = 1;
    public static final String CONFIG_TODO = CONFIG_PATH + "todobox.json";
    public static final String DEFAULT_NOTICATION = "暂未收到新的通知和提醒";
    public static final String URL_MESSAGE_INCREMENT = "/Secretary/MessageIncrement"; //消息增量
    public static final String URL_MESSAGE_SET_READ = "/Secretary/MessageSetRead"; //标记消息已读
    public static final String URL_MESSAGE_SET_ALL_READ = "/Secretary/MessageSetReadForType"; //全部已读
    public static final String URL_MESSAGE_TOTAL = "/Secretary/UnreadMessageTotal"; //未读消息数量
    /**
     * This value is read once, when the class is first initialised, so later changes to the API
     * base are not seen here.
     */
    private static final String URL = HttpManager.getAPI();
}
