/*
 * Receives the result of one socket connect attempt.
 */
package com.dalrinor.socketclient.client;

import java.net.Socket;

public interface SKConnectListener {
    void onSuccess(Socket socket);

    void onFail(Socket socket);
}
