/*
 * Empty MailSendListener implementation, so subclasses override only the send events they need.
 */
package com.dalrinor.mail.listener;

public class MailSendBaseListener implements MailSendListener{

    @Override
    public void StartSend() {

    }

    @Override
    public void EndSender() {

    }

    @Override
    public void Failure(Exception e) {

    }

}
