/*
 * Splits the inbound TCP byte stream into MessagePack frames: a 19-byte header whose last field
 * gives the body length, then that many body bytes. decode repeats decodeSingle while a full
 * header remains. When a body is still incomplete, the reader index is rolled back so
 * ByteToMessageDecoder keeps the bytes and calls again after more data arrives.
 */
package com.dalrinor.socketclient.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * 解码
 */
public class MsgPackDecoder extends ByteToMessageDecoder {
	/**
	 * Largest accepted body, 1,048,576 bytes.
	 */
	private final int maxBufSize;
	/**
	 * Per-thread header scratch array shared by all decoder instances on that thread. Reuse works
	 * because setHeader copies the values into fields before the next read.
	 */
	private static ThreadLocal<byte[]> localBuffers = new ThreadLocal<>();
	/**
	 * Counts the scratch arrays created; it is only printed when a channel goes inactive.
	 */
	private static int bufferSize = 0;
	private static int CODE_BUF_OVERFLOW = 4000002;

	public MsgPackDecoder() {
		super();
		maxBufSize = 1 * 1024 * 1024;
	}

	private boolean decodeSingle(ByteBuf in, List<Object> out) throws Exception {
		// 1、可读数据0 或者，可读数据 小于 基础字节长度
		if (in.readableBytes() == 0) {
			return false;
		} else if (in.readableBytes() < 19) {
			return false;
		}

		MessagePack msg = new MessagePack();

		// 一次性读取需要的数据，减少buf申请频率
		byte[] buffices = localBuffers.get();
		if (buffices == null) {
			buffices = new byte[MessagePack.MSG_HEAD_SIZE];// 只读取消息头长度数据
			localBuffers.set(buffices);
			bufferSize++;
		}
		// 标记当前buffer读取位置，数据不足时进行回滚
		in.markReaderIndex();
		in.readBytes(buffices);
		msg.setHeader(buffices);

		// A length field with its top bit set reads as negative. That case, and any length over
		// maxBufSize (for example 2,000,000), throws instead of allocating.
		if (msg.getLength() < 0) {
			throw new Exception(CODE_BUF_OVERFLOW + ": apply for buf:"
					+ msg.getLength());
		} else if (msg.getLength() > 0 && maxBufSize > 0
				&& maxBufSize < msg.getLength()) {
			throw new Exception(CODE_BUF_OVERFLOW + ": apply for buf:"
					+ msg.getLength());
		}

		// Compared with the bytes left after the header.
		if (msg.getLength() > in.readableBytes()) {
			in.resetReaderIndex();
			return false;
		}
		// 长度为0时只读取头部信息，不再执行读取数据部分
		if (msg.getLength() > 0L) {
			byte[] data = new byte[(int) msg.getLength()];
			in.readBytes(data);
			msg.setData(data);
		}
		// Records when the frame was decoded, not when it was sent.
		msg.setTimestamp(System.currentTimeMillis()); // 添加当前时间
		out.add(msg);
		
		return true;
	}
 
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
		System.out.println("bytebuffer size:" + bufferSize);
	}

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
			throws Exception {
		while (decodeSingle(in, out)) {
			// Keeps looping only while another complete header could be present.
			if (in.readableBytes() >= MessagePack.MSG_HEAD_SIZE) {
				continue;
			} else {
				return;
			}
		}
	}
}
