/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package com.dalrinor;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.dalrinor.permission.MIPUSH_RECEIVE";
    public static final String account = "com.dalrinor.permission.account";
  }
}
