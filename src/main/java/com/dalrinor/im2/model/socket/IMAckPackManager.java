/*
 * Sends acknowledgement receipts for incoming socket packs. dispatchAck checks a received pack
 * and, only when its ack byte is 0, builds a reply with the same flag, code and message id and
 * with ack set to 1. It passes that reply to the inherited sendPacket, whose callbacks only log
 * the receipt.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.socketclient.client.MessagePack;

public class IMAckPackManager extends IMPacketManager {
    private static IMAckPackManager imReceiptManager;

    /**
     * The ack byte values: 0 on an incoming pack asks for a receipt, and 1 marks the receipt
     * itself.
     */
    public static byte ACK_CODE_FALSE = 0;//否认
    public static byte ACK_CODE_TRUE = (byte) 1;//确认

    public static void clearInstance() {
        imReceiptManager = null;
    }

    /**
     * Creates the shared instance lazily on first call; clearInstance drops it, so the next call
     * makes a new one.
     */
    public static IMAckPackManager getInstance() {
        if (imReceiptManager == null) {
            imReceiptManager = new IMAckPackManager();
        }
        return imReceiptManager;
    }


    private void sendAckPack(final MessagePack messagePack) {
        super.sendPacket(messagePack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
                LogUtil2.logWarning("" + messagePack.toString());
            }

            @Override
            public void onPackTimeout() {
                LogUtil2.logWarning("" + messagePack.toString());
            }
        }, true);
    }


    public void dispatchAck(final MessagePack messagePack) {
        if (messagePack == null) {
            return;
        }
        // 仅对请求回执的包（ack 为 0）发送确认回执
        if (messagePack.getAck() == 0) {
            // Copying flag, code and message id ties the receipt to the pack it confirms; a pack
            // whose ack is already 1 gets no reply, so receipts are not answered in turn.
            final MessagePack receiptPack = new MessagePack();
            receiptPack.setFlag(messagePack.getFlag());
            receiptPack.setCode(messagePack.getCode());
            receiptPack.setAck((byte) 1);
            receiptPack.setMessageId(messagePack.getMessageId());
            sendAckPack(receiptPack);
        }
    }
}
