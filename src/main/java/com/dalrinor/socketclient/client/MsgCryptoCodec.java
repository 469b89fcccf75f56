/*
 * Netty codec that decrypts the body of each inbound packet and encrypts the body of each outbound
 * one, with one codec instance per channel. It starts with an AES cipher. When the channel becomes
 * active it registers itself in CryptoManager under that channel, so NettyClientHandler can find
 * it and call useNewKeyString. From then on the XOR cipher with the received key is used in both
 * directions. Packets with no body pass through unchanged.
 */
package com.dalrinor.socketclient.client;

import com.dalrinor.socketclient.crypto.ACrypto;
import com.dalrinor.socketclient.crypto.CryptoAES;
import com.dalrinor.socketclient.crypto.CryptoManager;
import com.dalrinor.socketclient.crypto.CryptoXOR;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

import java.util.List;

/**
 * Crypto编码
 * 
 */
public class MsgCryptoCodec extends MessageToMessageCodec<MessagePack, MessagePack> {
	/**
	 * 加密实例
	 */
	private ACrypto crypto = null;
	private String newKey;
	
	public MsgCryptoCodec() {
		// 默认使用固定密钥的AES加密，收到新密钥后改用异或加密
		crypto = new CryptoAES("YOUR_AES_KEY_PLACEHOLDER");
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
		// Registration lets other handlers look this codec up by channel.
		CryptoManager.getInstance().putMsgCryptoCodec(ctx.channel(), this);
	}

	 @Override
	 public void channelInactive(ChannelHandlerContext ctx) throws Exception {
	 super.channelInactive(ctx);
	 // Drops the registry entry so the closed channel's codec is not kept.
	 CryptoManager.getInstance().removeMsgCryptoCodec(ctx.channel());
	 }
	/**
	 * 使用新的密钥
	 * @param keyString
	 */
	public void useNewKeyString(String keyString) {
		// 创建使用自定义密钥的异或加密实现
		newKey = keyString;
		// Replaces the cipher for every later encode and decode on this channel. Nothing switches
		// back to AES.
		crypto = new CryptoXOR(newKey);
	}

	@Override
	protected void decode(ChannelHandlerContext ctx, MessagePack pack,
			List list) throws Exception {
		// 有内容才进行解密操作
		
		if (pack.getDataBytes() != null) {
			// Decrypts in place; setData resets the length to the plaintext size.
			pack.setData(crypto.decrypto(pack.getDataBytes()));
		}
		
		list.add(pack);
		
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, MessagePack pack, List list)
			throws Exception {

		// 有内容才进行加密操作
		if (pack.getDataBytes() != null) {
			// A new packet is built so the caller's packet keeps its plain body. Ack and reserved
			// are not copied, so they go out as 0, and the length is taken from the ciphertext.
			MessagePack newMsgPack = MessagePack.newMessagePack(pack.getStatusCode(),pack.getFlag(),pack.getCode(),
					pack.getMessageId(),pack.getVersion());
			newMsgPack.setData(crypto.encrypto(pack.getDataBytes()));
			list.add(newMsgPack);
		}else{
			list.add(pack);
		}
	}
}
