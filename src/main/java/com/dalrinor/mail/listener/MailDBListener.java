package com.dalrinor.mail.listener;

/**
 * No-op MailDBInterface; subclass it and override only onSuccess or onFail.
 */
public class MailDBListener implements MailDBInterface{
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail() {

    }
}
