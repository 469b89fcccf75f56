/*
 * View contract with a single argument-free onUpdate callback.
 */
package com.dalrinor.mail.view;

public interface MailListView {
    void onUpdate();
}
