/*
 * Declares a single callback, onConfirm, taking no arguments and returning nothing.
 */
package com.dalrinor.contact.presenter;

public interface ConfirmPresenter {

    public void onConfirm();
}
