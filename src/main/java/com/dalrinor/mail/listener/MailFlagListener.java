/*
 * Empty MailFlagInterface callbacks; callers override onSuccess to react to completion.
 */
package com.dalrinor.mail.listener;

public class MailFlagListener implements MailFlagInterface{

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }
}
