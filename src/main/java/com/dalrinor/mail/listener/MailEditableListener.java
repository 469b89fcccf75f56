/*
 * Edit-mode callbacks; MailListManager calls onEdit and onComplete on each registered screen.
 */
package com.dalrinor.mail.listener;

public interface MailEditableListener {
    public void onCancel();

    public void onComplete();

    public void onEdit();
}
