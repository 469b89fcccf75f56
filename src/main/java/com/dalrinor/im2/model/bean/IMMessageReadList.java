/*
 * Links one message id to a list of IMMessageReadStatus entries.
 */
package com.dalrinor.im2.model.bean;

import java.util.List;

public class IMMessageReadList {
    private String msgId;

    /**
     * Stored and returned as the same list object. It stays null until setReceiptArray runs, as no
     * constructor fills it.
     */
    private List<IMMessageReadStatus> receiptArray;

    public String getMsgId() {
        return msgId;
    }

    public List<IMMessageReadStatus> getReceiptArray() {
        return receiptArray;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReceiptArray(List<IMMessageReadStatus> receiptArray) {
        this.receiptArray = receiptArray;
    }

    @Override
    public String toString() {
        return "IMMessageReadList{" +
                "msgId='" + msgId + '\'' +
                ", receiptArray=" + receiptArray +
                '}';
    }

    public IMMessageReadList() {
    }
}
