/*
 * Declares a single no-argument method, getMessageTotal, which returns nothing.
 */
package com.dalrinor.im2.secretary.presenter;

public interface SecretaryBoxPresenter {
    void getMessageTotal();
}
