/*
 * Result callback giving either a success signal or a failure message.
 */
package com.dalrinor.mail2.kernel.callback;

public interface MailListCallback {
    void onFail(String error);
    void onSuccess();
}
