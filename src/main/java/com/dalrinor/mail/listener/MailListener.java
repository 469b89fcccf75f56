/*
 * Another empty MailFlagInterface implementation whose success and failure callbacks do nothing.
 */
package com.dalrinor.mail.listener;

public class MailListener implements MailFlagInterface{

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }
}
