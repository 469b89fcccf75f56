/*
 * Implements getMessageTotal with an empty body, so calling it does nothing.
 */
package com.dalrinor.im2.secretary.presenter;

public class SecretaryBoxPresenterImpl implements SecretaryBoxPresenter {

    @Override
    public void getMessageTotal() {
    }
}
