/*
 * Overrides both result callbacks with empty bodies, so results are ignored.
 */
package com.dalrinor.mail.listener;

public class MailDBListener extends DBListenerAdapter {
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail() {

    }
}
