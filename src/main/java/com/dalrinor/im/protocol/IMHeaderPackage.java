/*
 * Holds the fixed header fields of one IM protocol message and converts them to and from a
 * MessagePack. toPack copies the fields into a new pack, narrowing flag, code and ack to bytes,
 * and fromPack reads them back into a new header. Neither conversion copies reserved or data, so
 * those two fields do not survive a round trip through a pack. All fields are public as well as
 * having getters and setters, so any caller can change a header directly.
 */
package com.dalrinor.im.protocol;

import com.dalrinor.socketclient.client.MessagePack;

public class IMHeaderPackage {
    public int _flag = 0; //消息标识
    public int _code = 0; //消息查询标识

    public long timestamp; //时间戳
    /**
     * toPack casts this to a byte, so only the low 8 bits reach the pack.
     */
    public int ack = 0; // ack 为0 表示无需回执 为1 表示消息需求回执
    public int _messageId = 0; // 消息Id
    public int reserved = 0; // 保留字段
    public short _version = 0; //协议版本
    public short _statusCode = 0;//状态 Code
    /**
     * Nothing here derives this from data, so the caller must set it to the body size before
     * toPack.
     */
    public int _length = 0; //消息体长度
    public byte[] data = null; //数据

    public IMHeaderPackage() {

    }

    public IMHeaderPackage(int _flag, int _code) {
        this._flag = _flag;
        this._code = _code;
    }

    public int getFlag() {
        return _flag;
    }

    public void setFlag(int _flag) {
        this._flag = _flag;
    }

    public int getCode() {
        return _code;
    }

    public void setCode(int _code) {
        this._code = _code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public short getVersion() {
        return _version;
    }

    public void setVersion(short _version) {
        this._version = _version;
    }

    public short getStatusCode() {
        return _statusCode;
    }

    public void setStatusCode(short _statusCode) {
        this._statusCode = _statusCode;
    }

    public int getLength() {
        return _length;
    }

    public void setLength(int _length) {
        this._length = _length;
    }

    /**
     * A new pack is built on each call, so later changes to this header do not reach packs already
     * made. The byte casts keep only the low 8 bits. For example, a flag of 300 becomes 44 and a
     * flag of 128 becomes -128, so flag, code and ack values must stay within 0 to 127 to arrive
     * unchanged.
     */
    public MessagePack toPack() {
        MessagePack pack = new MessagePack();
        pack.setFlag((byte) _flag);
        pack.setCode((byte) _code);
        pack.setMessageId(_messageId);
        pack.setStatusCode(_statusCode);
        pack.setLength(_length);
        pack.setStatusCode(_statusCode);
        pack.setTimestamp(timestamp);
        pack.setAck((byte) ack);
        pack.setVersion(_version);
        return pack;
    }

    /**
     * The header fields of a pack, the reverse of toPack.
     */
    public static IMHeaderPackage fromPack(MessagePack pack) {
        // Flag and code go through the two-argument constructor and the other fields through
        // setters. Reserved and data keep their defaults of 0 and null.
        IMHeaderPackage header = new IMHeaderPackage(pack.getFlag(), pack.getCode());
        header.setMessageId(pack.getMessageId());
        header.setStatusCode(pack.getStatusCode());
        // If the pack's length is wider than an int, this narrowing cast keeps only its low 32
        // bits.
        header.setLength((int) pack.getLength());
        header.setTimestamp(pack.getTimestamp());
        header.setAck(pack.getAck());
        header.setVersion(pack.getVersion());
        return header;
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
