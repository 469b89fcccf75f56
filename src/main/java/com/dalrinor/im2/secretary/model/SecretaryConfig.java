/*
 * Constants for the secretary and brief-report features. They cover asset config paths, endpoint
 * paths, box type codes, notify type codes and page sizes. The endpoint paths are relative, and
 * callers prefix them with DeprecatedHttpManager.getAPI().
 */
package com.dalrinor.im2.secretary.model;

import com.dalrinor.common.http.DeprecatedHttpManager;

public class SecretaryConfig {
    private static final String CONFIG_PATH = "config/";
    /**
     * Both config files resolve under "config/".
     */
    public static final String CONFIG_BOX = CONFIG_PATH + "secretraybox.json";
    public static final String CONFIG_TODO = CONFIG_PATH + "todobox.json";


    public static final String URL_MESSAGE_TOTAL = "/Secretary/MessageTotal";
    public static final String URL_MESSAGE_INCREMENT = "/Secretary/MessageIncrement";
    public static final String URL_MESSAGE_SET_ALL_READ = "/Secretary/MessageSetReadForType";
    public static final String URL_MESSAGE_SET_READ = "/Secretary/MessageSetRead";

    public static final String URL_BRIEF_REPORT_MESSAGE_TOTAL = "/Briefreport/MessageTotal";
    public static final String URL_BRIEF_REPORT_MESSAGE_INCREMENT = "/Briefreport/MessageIncrement";
    public static final String URL_BRIEF_REPORT_MESSAGE_SET_READ = "/Briefreport/MessageSetRead";
    public static final String URL_BRIEF_REPORT_MESSAGE_SET_READ_FOR_TYPE = "/Briefreport/MessageSetReadForType";


    /**
     * Box type codes 1 to 4 identify the four secretary boxes.
     */
    public static final int BOX_TYPE_DATA_CENTER = 1;
    public static final int BOX_TYPE_FEED_BACK = 2;
    public static final int BOX_TYPE_SYSTEM_NOTIFY = 3;
    public static final int BOX_TYPE_SYSTEM_REMIND = 4;

    public static final String DEFAULT_NOTICATION = "暂未收到新的通知和提醒";

    public static final int NOTIFY_TYPE_REMIND = 1;
    public static final int NOTIFY_TYPE_NOTIFY = 2;
    public static final int NOTIFY_TYPE_DATA_REPORT = 3;
    /**
     * 0 selects every notify type; 1 to 3 select a single type.
     */
    public static final int NOTIFY_TYPE_ALL = 0;

    public static final int LIST_ROWS = 10;
    public static final int Test_List_Rows = 2;


    /**
     * This is evaluated once, at class initialization, so it holds whatever base URL getAPI
     * returned at that moment.
     */
    private static final String URL = DeprecatedHttpManager.getAPI();
}
