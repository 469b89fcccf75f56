/*
 * Contract for a presenter that offers two argument-free calls: connectSocketServer and
 * commonDataIdentity.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.presenter;

public interface MainViewPresenter {
    void connectSocketServer();
    void commonDataIdentity();
}
