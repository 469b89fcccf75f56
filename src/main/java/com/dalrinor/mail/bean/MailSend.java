package com.dalrinor.mail.bean;

import java.util.List;

/**
 * A mail to send: recipients, subject, content, and the draft it came from. sendType "2" marks
 * a reply.
 */
public class MailSend {
    private Long uid;
    private String folderId;
    private String subject;
    private String content;
    private String sendType;
    private List<String> receivers;
    private List<String> cc;
    private List<String> bbc;

    public Long getUid() {
        return uid;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getSendType() {
        return sendType;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public List<String> getCc() {
        return cc;
    }

    public List<String> getBbc() {
        return bbc;
    }
}
