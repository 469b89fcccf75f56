/*
 * Empty implementation of both database result callbacks, for any type.
 */
package com.dalrinor.mail.listener;

public class DBListenerAdapter<T> implements MailDBInterface<T> {
    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(T data) {
    }
}
