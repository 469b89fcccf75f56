package com.dalrinor.im2.model.http.response;

/**
 * The reply to a new comment on a pinned item.
 */
public class StickCommentResponse {
}
