/*
 * Send state of a message, each constant carrying a display label. valueOf rebuilds a constant
 * from a stored byte ordinal, and toString returns the label.
 */
package com.dalrinor.im.protocol;

/**
 * MessageStatus
 * 消息发送状态
 */
public enum MessageStatus {
    MESSAGE_STATUS_DRAFT("草稿"),
    MESSAGE_STATUS_FAILED("失败"),
    MESSAGE_STATUS_SUCCESS("成功");

    private final String val;

    MessageStatus(String v) {
        val = v;
    }

    /**
     * Maps a byte to a constant by position: 0 gives DRAFT, 1 gives FAILED and 2 gives SUCCESS.
     * Null, -1 or 3 fall back to DRAFT.
     */
    public static MessageStatus valueOf(Byte v) {
        if (v != null && v >= 0 && v < values().length) {
            return values()[v];
        }
        return MESSAGE_STATUS_DRAFT;
    }

    @Override
    public String toString() {
        return val;
    }
}
