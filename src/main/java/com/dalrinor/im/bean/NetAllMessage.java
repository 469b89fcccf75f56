package com.dalrinor.im.bean;

import com.dalrinor.im.manager.message.MessageEntity;

import java.util.List;

/**
 * All the offline messages and receipts of one pull, and the time the next pull starts from.
 */
public class NetAllMessage {

    private List<MessageEntity> datas;
    private List<Receipt> receipts;
    private long updateId;

    public List<MessageEntity> getDatas() {
        return datas;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public long getUpdateId() {
        return updateId;
    }
}
