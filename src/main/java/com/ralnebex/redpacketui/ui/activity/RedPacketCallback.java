/*
 * Adapts the token check for the send screen. Settings updates refresh the owner subtitle, while
 * token success or failure is passed on to the optional ActionCallback given to requestToken. With
 * a null callback, as in the first check from initViews, both outcomes are ignored.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.ActionCallback;
import app.redpacket.TokenListener;

class RedPacketCallback implements TokenListener {

    final RPRedPacketActivity activity;
    final ActionCallback callback;

    RedPacketCallback(RPRedPacketActivity activity, ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSettingsReady() {
        activity.updateSubTitle(activity.titleBar);
    }

    @Override
    public void onError(String code, String errMsg) {
        if (callback != null) {
            callback.onError(code, errMsg);
        }
    }

    @Override
    public void onTokenValid() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
