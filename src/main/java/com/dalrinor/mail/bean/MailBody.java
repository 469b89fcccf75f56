package com.dalrinor.mail.bean;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;

import java.util.List;

/**
 * The fetched body of one message: its content, content type and attachments.
 */
public class MailBody {
    private long uid;
    private int type;
    private String content;
    private List<DBMailAttachment> attachments;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DBMailAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DBMailAttachment> attachments) {
        this.attachments = attachments;
    }
}
