/*
 * Two no-argument callbacks, one for checked and one for unchecked.
 */
package com.dalrinor.mail.listener;

public interface MailCheckAllListener {
    public void onChecked();

    public void onUnChecked();
}
