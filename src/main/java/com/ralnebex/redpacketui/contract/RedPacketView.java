package com.ralnebex.redpacketui.contract;

import app.redpacket.ActionCallback;

/**
 * The send screen's activity: fetches the red packet token when the send fragment has none.
 */
public interface RedPacketView {
    /**
     * The callback, which may be null, is told when the token is valid or could not be had.
     */
    void requestToken(ActionCallback callback);
}
