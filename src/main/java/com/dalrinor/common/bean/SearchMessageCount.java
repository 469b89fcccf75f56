package com.dalrinor.common.bean;

import com.dalrinor.im2.model.bean.SearchTextContent;

import java.io.Serializable;
import java.util.List;

/**
 * Messages of one conversation that match a search: number is their count.
 */
public class SearchMessageCount implements Serializable {
    private String sessionId;
    private String uid;
    private String vid;
    private String number;
    private List<SearchTextContent> chatMessages;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<SearchTextContent> getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(List<SearchTextContent> chatMessages) {
        this.chatMessages = chatMessages;
    }
}

