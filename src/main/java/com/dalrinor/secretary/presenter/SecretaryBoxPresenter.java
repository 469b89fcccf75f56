/*
 * Declares one operation for requesting a message total.
 */
package com.dalrinor.secretary.presenter;

public interface SecretaryBoxPresenter {
    public void getMessageTotal();
}
