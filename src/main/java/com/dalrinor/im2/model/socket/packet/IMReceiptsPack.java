/*
 * Receipt packet for a message. The constructor gives it a fresh id from IMUtils.generateUuid and
 * the device id from the application context. The caller fills content, sender, recipient and read
 * state, and one of two builders turns it into a MessagePack. buildPack uses module 6, command 16;
 * buildOverPack uses module 6, command 19 with the same fields.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.im2.utils.IMUtils;
import com.dalrinor.socketclient.client.MessagePack;

public class IMReceiptsPack extends IMBasicPack {
    private String content;
    private String device;
    private String from;
    private String to;
    private String msgId;
    /**
     * Defaults to 0 until setReadState is called.
     */
    private int readState;

    /**
     * Every new receipt gets its own msgId, so call setMsgId afterwards to carry an existing id
     * instead.
     */
    public IMReceiptsPack() {
        msgId = IMUtils.generateUuid();
        device = DeviceUtils.getDeviceId(DalrinorApplication.getInstance());
    }

    /**
     * Builds from the same fields as buildPack; only the command differs (19 instead of 16).
     */
    public MessagePack buildOverPack(){
        return super.buildPack(6, 19);
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6, 16);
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

    public int getReadState() {
        return readState;
    }

    public String getTo() {
        return to;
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

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "IMReceiptsPack{" +
                "content='" + content + '\'' +
                ", device='" + device + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", msgId='" + msgId + '\'' +
                ", readState='" + readState + '\'' +
                '}';
    }
}
