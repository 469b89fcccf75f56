/*
 * Read state of a message, each constant carrying a display label. valueOf turns a stored ordinal
 * back into a constant, and toString returns the label instead of the constant name.
 */
package com.dalrinor.im.protocol;

/**
 * MessageReadStatus
 * 消息的已读和未读状态
 */
public enum MessageReadStatus {
    MESSAGE_READ_STATUS_UNREAD("未读"),
    MESSAGE_READ_STATUS_READ("已读");

    private final String v;

    MessageReadStatus(String v) {
        this.v = v;
    }

    /**
     * Maps an ordinal to a constant: 0 gives UNREAD and 1 gives READ. Null, negative or too-large
     * values such as 2 fall back to UNREAD.
     */
    public static MessageReadStatus valueOf(Integer v) {
        if (v != null && v >= 0 && v < values().length) {
            return values()[v];
        }
        return MESSAGE_READ_STATUS_UNREAD;
    }

    @Override
    public String toString() {
        return v;
    }
}
