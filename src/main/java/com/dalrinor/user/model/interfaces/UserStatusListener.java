/*
 * Per-uid callback; UserStatusManager fires this constant once for each changed status.
 */
package com.dalrinor.user.model.interfaces;

public interface UserStatusListener {
    public static final String sUserStatusChange = "onUserStatusChange";

    void onUserStatusChange(Long uid);
}
