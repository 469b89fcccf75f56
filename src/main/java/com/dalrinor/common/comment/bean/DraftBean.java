package com.dalrinor.common.comment.bean;

import java.io.Serializable;

/**
 * An unsent comment kept for later, with the comment it replies to (0 for none).
 */
public class DraftBean implements Serializable {
    private String content;
    private long replyCommentId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }
}
