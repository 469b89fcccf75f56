package com.dalrinor.socketclient.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 编码: writes each pack as its 19-byte header followed by its data, the frame MsgPackDecoder reads.
 */
public class MsgPackEncoder extends MessageToByteEncoder<MessagePack> {

	@Override
	protected void encode(ChannelHandlerContext ctx, MessagePack pack, ByteBuf out) throws Exception {
		out.writeBytes(pack.toByte());
	}
}
