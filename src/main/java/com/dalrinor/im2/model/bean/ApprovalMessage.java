package com.dalrinor.im2.model.bean;

/**
 * The extra of an approval notice: the approval id.
 */
public class ApprovalMessage {

    private long id;

    public long getId() {
        return id;
    }
}
