/*
 * Callbacks for a successful connection with its future, a failed connection, and each received
 * packet.
 */
package com.dalrinor.socketclient.client;

import io.netty.channel.ChannelFuture;

public interface SocketClientListener {

    void onSuccess(ChannelFuture future);

    void onFail();

    void onReceive(MessagePack pack);
}
