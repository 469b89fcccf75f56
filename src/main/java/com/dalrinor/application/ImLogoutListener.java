/*
 * Callback for the IM logout packet: both success and timeout call resetAllManagers on
 * AppSessionManager, so local state is cleared even when the server never answers.
 */
package com.dalrinor.application;

import android.util.Log;

import com.dalrinor.im2.model.interfaces.MessagePacketListener;

class ImLogoutListener extends MessagePacketListener {
    final AppSessionManager app;

    ImLogoutListener(AppSessionManager app) {
        this.app = app;
    }

    @Override
    public void onPackSuccess() {
        Log.d("AppManager", "IM Logout success");
        app.resetAllManagers();
    }

    @Override
    public void onPackTimeout() {
        app.resetAllManagers();
    }
}
