/*
 * Holds a list of receipts and an update id, and turns them into a MessagePack through the base
 * class's two-argument buildPack. The constructor is private, so code outside the class gets a
 * packet only through toBatchReceiptsPack, which builds the object and returns its pack in one
 * call.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.bean.Receipt;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.List;

class IMBatchReceiptsPack extends IMBasicPack {

    private List<Receipt> receipts;
    private long updateId;

    private IMBatchReceiptsPack(List<Receipt> receipts, long updateId) {
        this.receipts = receipts;
        this.updateId = updateId;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }


    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    /**
     * Returns the built pack rather than the packet object, so callers never keep the holder
     * itself.
     */
    public static MessagePack toBatchReceiptsPack(List<Receipt> receipts, long updateId) {
        IMBatchReceiptsPack imBatchReceiptsPack = new IMBatchReceiptsPack(receipts, updateId);
        return imBatchReceiptsPack.buildPack();
    }

    @Override
    public MessagePack buildPack() {
        // The two numbers go unchanged to the base class's buildPack(int, int), which decides how
        // they are used.
        return super.buildPack(6, 20);
    }
}
