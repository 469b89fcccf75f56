package com.dalrinor.view.comment.bean;

/** An unsent comment: its text and the comment it replies to (0 for none). */
public class DraftBean {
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
