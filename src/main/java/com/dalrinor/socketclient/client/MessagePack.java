/*
 * Holds one socket protocol packet: a 19-byte header (flag, code, ack, message id, reserved,
 * version, status code, body length) followed by an optional body. setHeader parses a received
 * header with big-endian reads, setData stores the body and sets the length to match it, and
 * toByte writes header and body back out in the same field order. The timestamp lives only in
 * memory and is not part of the wire format.
 */
package com.dalrinor.socketclient.client;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * socket消息协议
 * 
 */
public class MessagePack implements Serializable
{
	private static final long serialVersionUID = 5174622750146666454L;
	// 报文头大小
	public static final int MSG_HEAD_SIZE = 19;
	/**
	 * 默认消息id
	 */
	public static final int Default_MessageId = 0;
	/**
	 * 被踢
	 */
	public static final short REVOKE_ERROR_CODE = 14017;
	/**
	 * 初始版本
	 */
	public static final short VERSION_0 = 0;
	/**
	 * 消息头部
	 * [1]flag + [1]code + [1]ack + [4]messageId + [4]reserved + [2]version + [2]status_code + [4]length
	 */
	protected long timestamp = 0;
	/**
	 * Header fields in wire order; their sizes 1+1+1+4+4+2+2+4 add up to MSG_HEAD_SIZE, so
	 * resizing or adding one means changing that constant, the setHeader offsets and toByte
	 * together.
	 */
	protected byte _flag = 0;
	protected byte _code = 0;
	protected byte ack = 0;
	protected int _messageId = 0;
	protected int reserved = 0;
	protected short _version = VERSION_0;
	protected short _statusCode = 0;
	/**
	 * setData keeps this equal to _data.length, but setHeader and setLength set it directly.
	 * toByte needs _data.length to be no larger than this value.
	 */
	protected int _length = 0;
	protected byte[] _data = null;
	/**
	 * Builds a header-only packet with length 0, no body, and ack and reserved left at 0; a body
	 * added later through setData updates the length.
	 */
	public static MessagePack newMessagePack(short statusCode, byte flag, byte code, int messageId, short version)
	{
		MessagePack msgPack = new MessagePack();
		msgPack._flag = flag;
		msgPack._code = code;
		msgPack._statusCode = statusCode;
		msgPack._messageId = messageId;
		msgPack._version = version;
		msgPack._length = 0;
		return msgPack;
	}
	/**
	 * A null array leaves the body null and the length 0.
	 */
	public MessagePack(byte[] date){
		setData(date);
	}

	public MessagePack()
	{
	}

	/**
	 * byte数组转int（大端）
	 */
	public int bytesToInt(byte[] src, int offset) {  
	     int value;    
	     // Masking with 0xFF stops negative bytes from sign-extending; bytes 00 00 01 02 give 258.
	     // src needs at least offset+4 bytes.
	     value = (((src[offset] & 0xFF)<<24)   
	             | ((src[offset+1] & 0xFF)<<16)   
	             | ((src[offset+2] & 0xFF)<<8)   
	             | (src[offset+3] & 0xFF));  
	     return value;  
	}
	/**
	 * byte数组转short
	 */
	public short bytesToShort(byte[] src, int offset) {  
	    short value;    
		// Big-endian, so bytes 0x36 0xC1 give 54*256+193 = 14017, which equals REVOKE_ERROR_CODE.
		value = (short) (((src[offset] & 0xFF)<<8)
				| (src[offset + 1] & 0xFF));
	    return value;
	}
	
	public byte getAck()
	{
		return this.ack;
	}

	public byte getCode()
	{
		return this._code;
	}

	/**
	 * Decodes with the platform default charset, the same charset setData(String) uses to encode.
	 */
	public String getData()
	{
		if(this._data != null)
		{
			return new String(this._data);
		}
		else
		{
			return null;
		}
	}
	public byte[] getDataBytes(){
		return this._data;
	}

	public byte getFlag()
	{
		return this._flag;
	}

	public long getLength()
	{
		return _length;
	}

	public int getMessageId()
	{
		return _messageId;
	}

	public short getStatusCode()
	{
		return this._statusCode;
	}

	/**
	 * 获取当前MessagePack消息的时间
	 */
	public long getTimestamp(){
		return timestamp;
	}

	public short getVersion()
	{
		return this._version;
	}

	public boolean isRevokeError()
	{
		if(MessagePack.REVOKE_ERROR_CODE == this._statusCode)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setAck(byte ack)
	{
		this.ack = ack;
	}

	public void setCode(byte code)
	{
		this._code = code;
	}

	/**
	 * A null string leaves the current body and length unchanged.
	 */
	public void setData(String data)
	{
		if(data != null)
		{
			this._data = data.getBytes();
			_length = this._data.length;
		}
	}
	public void setData(byte[] data)
	{
		if(data != null)
		{
			this._data = data;
			_length = this._data.length;
		}
	}

	public void setFlag(byte flag)
	{
		this._flag = flag;
	}
	/**
	 * data must hold at least 19 bytes. The offsets 0, 1, 2, 3, 7, 11, 13 and 15 follow the header
	 * layout. The body and timestamp are not touched.
	 */
	public void setHeader(byte[] data){
		this._flag = data[0];
		this._code = data[1];
		this.ack = data[2];
		this._messageId = bytesToInt(data, 3);
		this.reserved = bytesToInt(data,7);
		this._version = bytesToShort(data, 11);
		this._statusCode = bytesToShort(data, 13);
		this._length = bytesToInt(data,15);
	}

	/**
	 * Narrowing cast, so any value above Integer.MAX_VALUE wraps.
	 */
	public void setLength(long length)
	{
		this._length = (int)length;
	}

	public void setMessageId(int messageId)
	{
		this._messageId = messageId;
	}

	public void setStatusCode(short status)
	{
		this._statusCode = status;
	}

	public void setTimestamp(long time){
		timestamp = time;
	}
	/**
	 * 设置消息版本
	 */
	public void setVersion(short version)
	{
		this._version = version;
	}


	public byte[] toByte(){
		// Sized exactly for header plus _length. A 5-byte body gives a 24-byte array.
		ByteBuffer byteBuffer = ByteBuffer.allocate(MSG_HEAD_SIZE + this._length); // 重新申请内存

		byteBuffer.clear();		//清空缓存区
		byteBuffer.put(this._flag);			//存储到指定
		byteBuffer.put(this._code);	//存储到指定
		byteBuffer.put(this.ack);
		byteBuffer.putInt(this._messageId);
		byteBuffer.putInt(this.reserved);
		byteBuffer.putShort(this._version);
		byteBuffer.putShort(this._statusCode);

		    // The length field comes from _length, not from the body actually present.
		    byteBuffer.putInt(this._length);
		    if(_data != null){
		    	byteBuffer.put(_data);
		    }
		// Returns the whole backing array. If the body is shorter than _length, the tail stays
		// zero.
		return byteBuffer.array();
	}

	@Override
	public String toString()
	{
		StringBuilder content = new StringBuilder();
		// A null body prints as the text null.
		content.append(MessagePack.class.getSimpleName() + " [")
		.append("_flag=").append(this._flag)
		.append(", _code=").append(this._code)
		.append(", _messageId=").append(this._messageId)
		.append(",reserved=").append(this.reserved)
		.append(", _version=").append(this._version)
		.append(", _statusCode=").append(this._statusCode)
		.append(", _length=").append(this._length)
		.append(", ack=").append(this.ack)
		.append(", _data=").append(new String(this._data != null ? this._data : "null".getBytes()))
		.append("]");

		return content.toString();
	}
}
