/*
 * Notified when the socket connection is established or lost.
 */
package com.dalrinor.im.manager.interfaces;

public interface SocketStatusListener {
    void onConnected();
    void disConnected();
}
