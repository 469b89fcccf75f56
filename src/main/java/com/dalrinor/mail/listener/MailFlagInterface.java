/*
 * Result callback with no payload, for either success or failure.
 */
package com.dalrinor.mail.listener;

public interface MailFlagInterface {

    public void onFail();

    public void onSuccess();
}
