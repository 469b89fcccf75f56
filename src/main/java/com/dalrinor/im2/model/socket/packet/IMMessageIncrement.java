/*
 * Serializable holder for a batch of message changes: chat messages, receipts and revokes, plus
 * the updateId they reach. It builds no MessagePack.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.IMOffReceipt;
import com.dalrinor.im2.model.bean.Revoke;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMMessageIncrement implements Serializable {
    /**
     * Starts at 0 and the lists start empty, so a fresh instance reads as an empty batch.
     */
    private long updateId = 0;
    private List<ChatMessage> datas = new ArrayList<>();
    private List<IMOffReceipt> receipts = new ArrayList<>();
    private List<Revoke> revokes = new ArrayList<>();

    public List<ChatMessage> getDatas() {
        return datas;
    }

    public List<IMOffReceipt> getReceipts() {
        return receipts;
    }

    public List<Revoke> getRevokes() {
        return revokes;
    }

    public long getUpdateId() {
        return updateId;
    }

    /**
     * The setters store the given list itself in place of the default, so passing null makes the
     * matching getter return null.
     */
    public void setDatas(List<ChatMessage> datas) {
        this.datas = datas;
    }

    public void setReceipts(List<IMOffReceipt> receipts) {
        this.receipts = receipts;
    }

    public void setRevokes(List<Revoke> revokes) {
        this.revokes = revokes;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    /**
     * The revokes list is labelled Revoke in this text.
     */
    @Override
    public String toString() {
        return "IMMessageIncrement{" +
                "updateId=" + updateId +
                ", datas=" + datas +
                ", receipts=" + receipts +
                ", Revoke=" + revokes +
                '}';
    }
}
