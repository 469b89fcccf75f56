/*
 * Empty MailFlagInterface callbacks, passed as-is where the delete outcome is ignored.
 */
package com.dalrinor.mail.listener;

public class MailDeleteListener implements MailFlagInterface{
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }
}
