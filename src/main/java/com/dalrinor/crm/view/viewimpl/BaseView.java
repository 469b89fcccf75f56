/*
 * Lets a presenter of any type T be attached to a view.
 */
package com.dalrinor.crm.view.viewimpl;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
