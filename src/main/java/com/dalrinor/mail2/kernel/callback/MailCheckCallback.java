/*
 * Notifies a listener when every mail is checked or all are unchecked.
 */
package com.dalrinor.mail2.kernel.callback;

public interface MailCheckCallback {
    void onAllChecked();

    void onUnChecked();
}
