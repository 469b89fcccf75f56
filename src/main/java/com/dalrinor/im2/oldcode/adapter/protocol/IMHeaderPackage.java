/*
 * Holds one message header (flag, code, timestamp, ack, sequence id, reserved, version, status and
 * body length) plus an optional body array, as public fields with matching getters and setters.
 * Callers fill it field by field or through the flag/code constructor, then call toPack to get a
 * MessagePack carrying those values for the socket client.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

import com.dalrinor.socketclient.client.MessagePack;

/**
 * 自定义的消息包头
 */

public class IMHeaderPackage {

    /**
     * 消息标识
     */
    public int    _flag      = 0;   //业务
    /**
     * 消息代码
     */
    public int    _code      = 0;   //代码

    /**
     * 时间戳
     */
    public long   timestamp  = 0;   //时间戳

    /**
     * 消息推送确认标识。ACK=0:不需要客户端回执；ACK=1:需要客户端回执
     */
    public int ack = 0;

    /**
     * 消息顺序
     */
    public int    _messageId = 0;   //消息ID

    /**
     * 保留字节
     */
    public int    reserved   = 0;   //保留字节

    /**
     * 版本号
     */
    public short  _version   = 0;   //版本号

    /**
     * 状态
     */
    public short  _statusCode= 0;   //状态码

    /**
     * 消息长度
     */
    public int    _length    = 0;   //消息体字节长度

    /**
     * Body bytes kept beside the header; toPack does not read them, and _length is not derived
     * from them, so the length has to be set on its own.
     */
    public byte[]data        = null;//消息实体数据

    public IMHeaderPackage() {
    }

    /**
     * Every other field keeps its zero default, so timestamp, ack and message id must be set
     * separately before toPack if they matter.
     */
    public IMHeaderPackage(int flag, int code) {
        this._flag = flag;
        this._code = code;
    }


    public int getFlag() {
        return this._flag;
    }

    public void setFlag(int flag) {
        this._flag = flag;
    }

    public int getCode() {
        return this._code;
    }

    public void setCode(int code) {
        this._code = code;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public void setTimestamp(long time)
    {
        this.timestamp = time;
    }

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public int getMessageId() {
        return _messageId;
    }

    public void setMessageId(int _messageId) {
        this._messageId = _messageId;
    }

    public int  getReserved()
    {
        return this.reserved;
    }

    public void setReserved(int reserved)
    {
        this.reserved = reserved;
    }

    public short getVersion()
    {
        return this._version;
    }

    public void setVersion(short version)
    {
        this._version = version;
    }

    public short getStatusCode()
    {
        return this._statusCode;
    }

    public void setStatusCode(short statusCode)
    {
        this._statusCode = statusCode;
    }

    public int  getLength()
    {
        return this._length;
    }

    public void setLength(int length)
    {
        this._length = length;
    }

    /**
     * Builds a new MessagePack from the current field values on each call; reserved and data are
     * not transferred, and since primitives are copied, later changes to this object do not reach
     * a pack already built.
     */
    public MessagePack toPack(){
        MessagePack pack = new MessagePack();
        // Flag, code and ack are narrowed to a byte, keeping only the low eight bits: a flag of 11
        // passes unchanged, but 200 would arrive as -56.
        pack.setFlag((byte) _flag);
        pack.setCode((byte) _code);
        pack.setMessageId(_messageId);
        pack.setStatusCode(_statusCode) ;
        pack.setLength(_length);
        pack.setStatusCode(_statusCode) ;
        pack.setTimestamp(timestamp) ;
        pack.setAck((byte)ack) ;
        pack.setVersion(_version);
        return pack;
    }
    @Override
    public String toString() {
        return "IMHeaderPackage{" +
                "_flag=" + _flag +
                ", _code=" + _code +
                ", timestamp=" + timestamp +
                ", ack=" + ack +
                ", _messageId=" + _messageId +
                ", reserved=" + reserved +
                ", _version=" + _version +
                ", _statusCode=" + _statusCode +
                ", _length=" + _length +
                '}';
    }
}
