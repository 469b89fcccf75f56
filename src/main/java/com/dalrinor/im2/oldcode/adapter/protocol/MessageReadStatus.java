/*
 * Read state of a message, with a lenient ordinal lookup and its display label as its string form.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

public enum MessageReadStatus {
    MESSAGE_READ_STATUS_UNREAD("未读"),
    MESSAGE_READ_STATUS_READ("已读");

    private final String v;
    MessageReadStatus(String value) {
        this.v = value;
    }

    public static MessageReadStatus valueOf(Integer index) {
        // Null is tested first because the comparisons unbox the Integer; null, -1 or 2 all yield
        // UNREAD, and 1 yields READ.
        return (index == null || index<0 || index>= values().length) ? MESSAGE_READ_STATUS_UNREAD : values()[index];
    }
    @Override
    public String toString() {
        return v;
    }
}
