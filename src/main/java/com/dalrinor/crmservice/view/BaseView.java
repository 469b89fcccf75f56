/*
 * Lets a presenter be handed to the view it drives.
 */
package com.dalrinor.crmservice.view;

public interface BaseView<T> {
    /**
     *  设置presenter
     * @param presenter
     */
    void setPresenter(T presenter);
}
