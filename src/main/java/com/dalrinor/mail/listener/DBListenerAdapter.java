package com.dalrinor.mail.listener;

public class DBListenerAdapter implements MailDBInterface {
    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(Object data) {
    }
}
