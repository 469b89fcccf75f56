/*
 * Holds a list of receipt packs and an update id. toString prints both, so updateId 3 with no list
 * set gives IMOnlineReceiptPack{updateId=3, receipts=null}.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.im2.model.socket.packet.IMReceiptsPack;

import java.util.List;

public class IMOnlineReceiptPack {

    private List<IMReceiptsPack> receipts;
    /**
     * Defaults to 0 until setUpdateId runs.
     */
    private long updateId;

    public List<IMReceiptsPack> getReceipts() {
        return this.receipts;
    }

    public long getUpdateId() {
        return this.updateId;
    }

    public void setReceipts(List<IMReceiptsPack> receipts) {
        this.receipts = receipts;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String toString() {
        return "IMOnlineReceiptPack{updateId=" + this.updateId + ", receipts=" + this.receipts + '}';
    }
}
