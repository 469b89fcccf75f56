/*
 * Sends comment content for a stick id to /Stick/AddComment, optionally with a to_comment_id.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 帖子
 */

public class StickAddCommentRequest extends BasicRequest {

    private String stick_id;
    private String content;

   // 回复的评论id
    private String to_comment_id;

    public StickAddCommentRequest(String stick_id, String content, String to_comment_id) {
        this.stick_id = stick_id;
        this.content = content;
        this.to_comment_id = to_comment_id;
    }


    /**
     * The static factory uses the two-argument constructor, so to_comment_id stays null. Setting
     * it requires the public three-argument constructor, called directly.
     */
    public static StickAddCommentRequest stickAddCommentRequest(String stick_id, String content) {
        return new StickAddCommentRequest(stick_id, content);
    }

    public StickAddCommentRequest(String stick_id, String content) {
        this.stick_id = stick_id;
        this.content = content;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/AddComment").toString();
    }
}
