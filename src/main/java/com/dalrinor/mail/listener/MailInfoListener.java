/*
 * Generic callback that delivers either a typed result or a failure message.
 */
package com.dalrinor.mail.listener;

public interface MailInfoListener<T> {
    void onSuccess(T obj);
    void onFail(String message);
}
