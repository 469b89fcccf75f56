package com.dalrinor.im2.model.bean;

/**
 * The login reply: its code (0 on success), the new key of the channel and the user's online state.
 */
public class MessageKey {

    private int code;
    private String key;
    private OnlineState onlineState;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public OnlineState getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(OnlineState onlineState) {
        this.onlineState = onlineState;
    }
}
