/*
 * Holds three shared string constants: an app key plus environment and version keys.
 */
package com.dalrinor.application.constant;

public class AppConstant {

    public static final String SZ_APP = "sz_app";
    public static final String SZ_APP_ENVIRONMENT = "environment";
    public static final String SZ_APP_VERSION = "version";

}
