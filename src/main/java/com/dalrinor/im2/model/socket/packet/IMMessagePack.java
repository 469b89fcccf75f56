/*
 * Chat message packet holding message id, sender, recipient, device, content, type, size and
 * timestamp as plain properties. It has no module or command of its own: the no-argument buildPack
 * yields null, so callers build it through buildPack(module, command).
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMMessagePack  extends IMBasicPack{

    private String msgId, from, to, device, content;
    private int type;
    /**
     * Both default to 0 until set.
     */
    private long spaceSize, timestamp;

    /**
     * Passes module and command unchanged to the base class, so the caller chooses the pair for
     * each message.
     */
    @Override
    public MessagePack buildPack(int module, int command) {
        return super.buildPack(module, command);
    }

    @Override
    public MessagePack buildPack() {
        return null;
    }

    public String getContent() {
        return content;
    }

    public String getDevice() {
        return device;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSpaceSize() {
        return spaceSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSpaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * timestamp is not part of this string, type is quoted even though it is an int, and content
     * is left unquoted.
     */
    @Override
    public String toString() {
        return "IMMessagePack{" +
                "msgId='" + msgId + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", type='" + type + '\'' +
                ", content=" + content +
                ", device='" + device + '\'' +
                ", spaceSize=" + spaceSize +
                '}';
    }


}
