/*
 * Last inbound handler in the pipeline. It reports channel activation and exceptions to
 * SocketClient and forwards every decoded packet to it. Before forwarding, a packet with flag 1,
 * code 1, status 0 and ack 0 is treated as a key packet: its body is parsed as JSON into
 * MessageKey, and the key is handed to this channel's MsgCryptoCodec, so later packets use the new
 * cipher.
 */
package com.dalrinor.socketclient.client;

import com.google.gson.Gson;
import com.dalrinor.im2.model.bean.MessageKey;
import com.dalrinor.socketclient.crypto.CryptoManager;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * 客户端处理器
 */
class NettyClientHandler extends SimpleChannelInboundHandler<MessagePack> {

	private SocketClient client;

	/**
	 * 实例一个新的客户端处理函数
	 * @param clientListener
	 */
	NettyClientHandler(SocketClient clientListener) {
		super();
		this.client = clientListener;
	}
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
		if (this.client != null) {
			// Hands the client the context it writes outgoing packets to.
			this.client.initHandlerContext(ctx);
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
			throws Exception {
		// Passes the exception on down the pipeline, then lets the client close and schedule a
		// reconnect.
		super.exceptionCaught(ctx, cause);
		if (this.client != null) {
			this.client.exceptionCaught(ctx,cause);
		}
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, MessagePack msg) throws Exception {
		// 收到密钥包后切换该通道的加密密钥
		if(msg.getFlag() == (byte)1 && msg.getCode() == (byte)1 && msg.getStatusCode() == 0 && msg.getAck() == (byte)0){
			synchronized (this) {
				// The body has already passed through MsgCryptoCodec, so the key packet itself is
				// decrypted with the cipher that was active before the switch.
				MessageKey messageKey = new Gson().fromJson(msg.getData(),MessageKey.class);
				CryptoManager.getInstance().getMsgCryptoCodec(ctx.channel()).useNewKeyString(messageKey.getKey());
			}
		}
		if (this.client != null) {
			// Key packets are forwarded as well.
			this.client.receivePack(msg);
		}
	}
}
