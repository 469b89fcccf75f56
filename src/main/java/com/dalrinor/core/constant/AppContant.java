/*
 * Holds app-wide constants: the integer values stored for boolean database fields, one base API
 * address per server environment, the JSON media type, the platform id and the API version string.
 */
package com.dalrinor.core.constant;

public class AppContant {

    /*********************数据库字段**************************/
    public static final int DATABASE_FIELD_TRUE = 1;
    /**
     * Boolean values are stored in database fields as 1 and 0.
     */
    public static final int DATABASE_FIELD_FALSE = 0;

    /*********************Http接口相关**************************/

    /**
     * 接口API
     */

    public static final String HTTP_BEAT_API = "http://pre.api.example";
    /**
     * Nothing in this class picks which environment address is in use.
     */
    public static final String HTTP_TEST2_API = "http://itest.api.example";
    public static final String HTTP_TEST_API = "http://test.api.example";
    public static final String HTTP_DEVELOP_API = "http://dev.api.example";
    public static final String HTTP_RELEASE_API = "http://api.example";

    /**
     * MediaType
     */
    public static final String HTTP_MEDIA_TYPE = "application/json";

    /**
     * 平台号
     */
    public static final String PLATFORM_ID = "4";

    /**
     * 当前版本号
     */

    public static final String HTTP_VERSION = "v1.3.0";


}
