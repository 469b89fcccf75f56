/*
 * Opens a blocking TCP connection on its own thread, with keep-alive and no-delay set, and hands
 * the socket to the listener's onSuccess or, on any exception, to onFail.
 */
package com.dalrinor.socketclient.client;

import com.telnozo.utils.log;

import java.net.Socket;

public class SKThread extends Thread {
    private String ip;
    private int port;
    private Socket socket;
    private SKConnectListener listener;

    public SKThread(String ip, int port, SKConnectListener listener) {
        this.ip = ip;
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            log.e("socket connect ip:" + ip + " port:" + port);
            socket = new Socket(ip, port);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            log.e("socket status " + socket.isConnected());
            listener.onSuccess(socket);
        } catch (Exception e) {
            e.getStackTrace();
            log.e("socket error:" + e.getMessage());
            // The socket is null here when the Socket constructor itself threw.
            listener.onFail(socket);
        }
    }
}
