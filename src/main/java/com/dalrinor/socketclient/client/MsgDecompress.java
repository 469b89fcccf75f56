/*
 * Inbound codec that gunzips the body of one packet type (flag 6, code 17, ack 0). Every other
 * inbound packet, and every outbound packet, passes through unchanged.
 */
package com.dalrinor.socketclient.client;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class MsgDecompress extends MessageToMessageCodec<MessagePack, MessagePack> {
	/**
	 * Returns null for null or empty input. Otherwise it reads in 512-byte chunks until the gzip
	 * stream ends, and closes that stream in finally even when reading throws.
	 */
	public byte[] decompress(byte[] data) throws IOException {
		if (data == null || data.length == 0) {
			return null;
		}

		ByteArrayInputStream in = new ByteArrayInputStream(data);
		GZIPInputStream ungzip = new GZIPInputStream(in);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		byte[] buffer = new byte[512];
		int n;
		try {
			while ((n = ungzip.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			ungzip.close();
		}
		return out.toByteArray();
	}

	@Override
	protected void decode(ChannelHandlerContext ctx, MessagePack packet, List<Object> msgData) throws Exception {
		if(packet.getFlag() == 6 && packet.getCode() == 17 && packet.getAck() == 0){
			byte[] dataBytes = packet.getDataBytes();
			if (dataBytes != null) {
				dataBytes = decompress(dataBytes);
				// An empty body makes decompress return null, and setData(null) then leaves the
				// empty body in place.
				packet.setData(dataBytes);
			}
		}
		msgData.add(packet);
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, MessagePack data, List<Object> msgData) throws Exception {
		// Outbound packets are passed on unchanged.
		msgData.add(data);
	}
}
