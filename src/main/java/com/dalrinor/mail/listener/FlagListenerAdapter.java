/*
 * Implements both flag callbacks, failure and success, with empty bodies.
 */
package com.dalrinor.mail.listener;

public class FlagListenerAdapter implements MailFlagInterface {
    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess() {

    }
}
