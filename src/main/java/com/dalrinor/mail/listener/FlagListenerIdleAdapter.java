/*
 * Flag callback with empty bodies, also used directly where results are ignored.
 */
package com.dalrinor.mail.listener;

public class FlagListenerIdleAdapter implements MailFlagInterface {
    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess() {
    }
}
