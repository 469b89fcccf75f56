/*
 * Implements the flag callback interface; its failure handler does nothing.
 */
package com.dalrinor.mail.listener;

public class FlagListenerStub implements MailFlagInterface {
    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess() {
        throw null;
    }
}
