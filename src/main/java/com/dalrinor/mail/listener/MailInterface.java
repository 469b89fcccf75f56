/*
 * Result callback that carries a typed value for both error and success.
 */
package com.dalrinor.mail.listener;

public interface MailInterface<T> {

    public void onError(T t);

    public void onSuccess(T t);
}
