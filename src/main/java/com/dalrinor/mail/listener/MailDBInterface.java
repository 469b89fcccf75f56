/*
 * Database result callback: a typed value on success, nothing on failure.
 */
package com.dalrinor.mail.listener;

public interface MailDBInterface<T> {
    public void onFail();

    public void onSuccess(T data);
}
