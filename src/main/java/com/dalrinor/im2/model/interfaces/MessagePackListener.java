/*
 * Reports whether a sent message pack succeeded or timed out.
 */
package com.dalrinor.im2.model.interfaces;

/**
 * Function:消息包发送是否超时并发送信息给观察者
 *
 */
public interface MessagePackListener {
    void onPackSuccess();
    void onPackTimeout();
}
