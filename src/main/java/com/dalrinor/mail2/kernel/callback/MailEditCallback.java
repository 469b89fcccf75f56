/*
 * Signals entering, cancelling or completing the mail list's edit mode.
 */
package com.dalrinor.mail2.kernel.callback;

public interface MailEditCallback {

    void doCancelEdit();

    void doFinishEdit();

    void doStartEdit();
}
