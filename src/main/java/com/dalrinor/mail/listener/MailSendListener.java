/*
 * Callbacks for the start and end of a send and for any exception it raises.
 */
package com.dalrinor.mail.listener;

public interface MailSendListener {

    void StartSend();

    void EndSender();

    void Failure(Exception e);
}
