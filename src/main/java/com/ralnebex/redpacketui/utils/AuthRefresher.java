package com.ralnebex.redpacketui.utils;

import android.app.Activity;

import app.redpacket.store.TokenPrefs;

/**
 * After an auth that changes what the red packet token allows, the stored token is marked expired,
 * so the next token check asks the server for a new one.
 */
public class AuthRefresher {

    private static final AuthRefresher INSTANCE = new AuthRefresher();

    public static AuthRefresher getInstance() {
        return INSTANCE;
    }

    public void refresh(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TokenPrefs.getInstance().setTokenExpiresTime(0);
    }
}
