/*
 * Netty channel-future listener that keeps the SocketClient it was built with; on completion it
 * takes no action.
 */
package com.dalrinor.socketclient.client;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ConnectionListener implements ChannelFutureListener {

    private SocketClient bootstrap;
    public ConnectionListener(SocketClient _bootstrap) {
        this.bootstrap = _bootstrap;

    }

    @Override
	public void operationComplete(ChannelFuture channelFuture) throws Exception {
		
	}
}
