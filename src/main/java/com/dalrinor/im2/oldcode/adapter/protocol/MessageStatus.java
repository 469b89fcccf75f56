/*
 * Delivery state of a message, looked up from a Byte ordinal and printed as its label.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

public enum MessageStatus {
    MESSAGE_STATUS_DRAFT("草稿"),
    MESSAGE_STATUS_FAILED("失败"),
    MESSAGE_STATUS_SUCCESS("成功");

    private final String val;

    MessageStatus(String value) {
        this.val = value;
    }

    public static MessageStatus valueOf(Byte v) {
        // The null test must come before the unboxing comparisons; 2 gives SUCCESS, while null,
        // negatives, or 3 and up give DRAFT.
        return (v == null || v < 0 || v >= values().length)? MESSAGE_STATUS_DRAFT: values()[v];
    }

    @Override
    public String toString() {
        return val;
    }
}
