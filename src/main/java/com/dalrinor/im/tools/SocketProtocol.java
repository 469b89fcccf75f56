/*
 * Implemented by objects that produce their data as a socket string.
 */
package com.dalrinor.im.tools;

public interface SocketProtocol {

	public String getSocketData();
}
