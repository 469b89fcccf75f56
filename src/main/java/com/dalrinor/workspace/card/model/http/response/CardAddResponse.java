/*
 * Carries two message id strings, an old one and a new one, in a plain getter and setter holder;
 * either stays null until its setter is called.
 */
package com.dalrinor.workspace.card.model.http.response;

public class CardAddResponse {

    /**
     * 旧消息id
     */
    private String oldMessageId;
    /**
     * 新消息id
     */
    private String newMessageId;

    public String getNewMessageId() {
        return newMessageId;
    }

    public String getOldMessageId() {
        return oldMessageId;
    }

    public void setNewMessageId(String newMessageId) {
        this.newMessageId = newMessageId;
    }

    public void setOldMessageId(String oldMessageId) {
        this.oldMessageId = oldMessageId;
    }

}
