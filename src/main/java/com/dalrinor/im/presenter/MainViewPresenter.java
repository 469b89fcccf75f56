/*
 * Contract for loading shared identity data and connecting to the socket server.
 */
package com.dalrinor.im.presenter;

public interface MainViewPresenter {
    public void commonDataIdentity();
    public void connectSocketServer();
}
