/*
 * Declares one initialization hook, onInitSelected, with no arguments or result.
 */
package com.dalrinor.contact.presenter;

public interface ContactSelectedPresenter {

    public void onInitSelected();
}
