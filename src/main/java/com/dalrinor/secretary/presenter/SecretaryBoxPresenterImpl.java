/*
 * Implements the message-total request with an empty body.
 */
package com.dalrinor.secretary.presenter;

public class SecretaryBoxPresenterImpl implements SecretaryBoxPresenter {

    @Override
    public void getMessageTotal() {
    }
}
