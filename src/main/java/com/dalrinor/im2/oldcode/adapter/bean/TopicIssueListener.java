/*
 * Callback pair: success delivers a result of type T, and failure delivers a message string.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public interface TopicIssueListener<T> {
    void success(T t);
    void failure(String info);
}
