/*
 * Builds a flag 6, code 20 pack whose payload wraps a list of IMReceiptsPack entries. The list is
 * kept as passed, so changes made to it before buildPack show up in the serialized data.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

public class IMReceiptArrayPack extends IMBasicPack {

    private List<IMReceiptsPack> receipts;

    public IMReceiptArrayPack(List<IMReceiptsPack> receipts) {
        this.receipts = receipts;
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(6, 20);
    }

    public List<IMReceiptsPack> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<IMReceiptsPack> receipts) {
        this.receipts = receipts;
    }

    @Override
    public String toString() {
        return "IMReceiptArrayPack{" +
                "receipts=" + receipts +
                '}';
    }
}
