package com.dalrinor.socketclient.client;

import io.netty.channel.ChannelHandlerContext;

/**
 * TCP客户端连接监听
 * 
 */
interface NettyConnectListener
{
	String OBSERVER_METHOD_PACKET_TIMEOUT_EXCEPTION = "packetTimeoutException";
	/**
	 * 发起连接
	 * 
	 * @param ip
	 * @param port
	 */
	void connect(String ip, int port);

	void exceptionCaught(ChannelHandlerContext ctx, Throwable cause);

	void initHandlerContext(ChannelHandlerContext ctx);

	/**
	 * 收到请求
	 * 
	 * @param msg
	 */
	void receivePack(MessagePack msg);

	/**
	 * 发送请求
	 * 
	 * @param pack
	 */
	void sendPack(MessagePack pack);

	/**
	 * 与服务端连接状态
	 */
	boolean isConnected();

	/**
	 * 断开重新连接
	 */
	void reConnect();

	/**
	 * 协议包超时
	 */
	void packetTimeoutException();
}
