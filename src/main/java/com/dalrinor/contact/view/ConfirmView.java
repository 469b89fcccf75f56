/*
 * Callbacks for showing, hiding, confirming and reporting selection changes.
 */
package com.dalrinor.contact.view;

public interface ConfirmView {
    void onConfirm();
    void onShow();
    void onHide();
    void onConfirmSuccess();
    void onSelected();
}
