/*
 * No-argument receive callback; MailListManager keeps one and invokes onReceive on it.
 */
package com.dalrinor.mail.listener;

public interface MessageListener {

    public void onReceive();
}
