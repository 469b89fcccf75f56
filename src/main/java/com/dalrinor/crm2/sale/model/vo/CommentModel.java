package com.dalrinor.crm2.sale.model.vo;

/**
 * One comment under a theme. replyID is the commenting user, publisID the user replied to (0 for
 * none).
 */
public class CommentModel {
    private long id;
    private String content;
    private long replyID;
    private long publisID;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReplyID() {
        return replyID;
    }

    public void setReplyID(long replyID) {
        this.replyID = replyID;
    }

    public long getPublisID() {
        return publisID;
    }

    public void setPublisID(long publisID) {
        this.publisID = publisID;
    }
}
