/*
 * Contract for objects that render themselves as a socket payload string.
 */
package com.dalrinor.im2.utils.tools;

public interface SocketProtocol {
    String getSocketData();
}
