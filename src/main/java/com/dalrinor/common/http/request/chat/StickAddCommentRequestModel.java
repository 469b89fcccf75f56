package com.dalrinor.common.http.request.chat;

import java.io.Serializable;

/**
 * A comment on a stick, replying to to_comment_id (0 for none).
 */
public class StickAddCommentRequestModel implements Serializable {
    private String stick_id;
    private int to_comment_id;
    private String content;

    public StickAddCommentRequestModel(String stickId, int toCommentId, String content) {
        this.stick_id = stickId;
        this.to_comment_id = toCommentId;
        this.content = content;
    }
}
