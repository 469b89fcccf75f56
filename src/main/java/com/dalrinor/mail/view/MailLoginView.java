/*
 * Login result callbacks: onSuccess takes nothing, and onFail receives an error message.
 */
package com.dalrinor.mail.view;

public interface MailLoginView {
    void onSuccess();
    void onFail(String errorMsg);
}
