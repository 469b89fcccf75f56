/*
 * Reports whether a flag action on a mail succeeded or failed.
 */
package com.dalrinor.mail2.kernel.callback;

public interface MailFlagCallback {
    void onFail(String error);
    void onSuccess();
}
