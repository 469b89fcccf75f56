/*
 * Callback that gets a result of type T on success or a reason string on failure.
 */
package com.dalrinor.im.bean;

/**
 * 话题回调
 */

public interface TopicIssueListener<T> {
    void success(T t);
    void failure(String reason);
}
