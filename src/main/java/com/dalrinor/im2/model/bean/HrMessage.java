/*
 * Pairs a string id with a triggerUserId as a plain bean with getters, setters and a no-argument
 * constructor.
 */
package com.dalrinor.im2.model.bean;

public class HrMessage {
    private String id;
    private String triggerUserId;

    public String getId() {
        return id;
    }

    public String getTriggerUserId() {
        return triggerUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTriggerUserId(String triggerUserId) {
        this.triggerUserId = triggerUserId;
    }

    public HrMessage() {
    }
}
