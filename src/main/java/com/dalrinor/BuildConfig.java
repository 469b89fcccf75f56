package com.dalrinor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrinor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dalrinor";
  public static final int VERSION_CODE = 1310;
  public static final String VERSION_NAME = "1.3.0.10";
}
