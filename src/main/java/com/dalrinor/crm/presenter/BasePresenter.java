/*
 * Declares a single start() method for presenters to implement.
 */
package com.dalrinor.crm.presenter;

public interface BasePresenter {
    void start();
}
