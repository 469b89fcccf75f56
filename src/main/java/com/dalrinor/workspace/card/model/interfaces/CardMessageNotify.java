/*
 * Callback that takes a boxed message id, which may be null; the constant spells out the method
 * name.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface CardMessageNotify {

    String sReceiveNotification = "onReceiveNotification";

    void onReceiveNotification(Long messageId);

}
