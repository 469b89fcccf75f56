/*
 * Holds receipt data for one message id: a count, a type and a receiptTo string, all plain fields
 * with getters and setters. Unlike IMOffReceipt, it has receiptTo and no read state, and its int
 * fields take Java's default 0 instead of explicit initializers.
 */
package com.dalrinor.im2.model.bean;

public class IMOnReceipt {
    private String receiptMsgId;
    private int receiptNum;
    private String receiptTo;
    private int receiptType;

    public String getReceiptMsgId() {
        return receiptMsgId;
    }

    public int getReceiptNum() {
        return receiptNum;
    }

    public String getReceiptTo() {
        return receiptTo;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptMsgId(String receiptMsgId) {
        this.receiptMsgId = receiptMsgId;
    }

    public void setReceiptNum(int receiptNum) {
        this.receiptNum = receiptNum;
    }

    public void setReceiptTo(String receiptTo) {
        this.receiptTo = receiptTo;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    @Override
    public String toString() {
        return "IMOnReceipt{" +
                "receiptMsgId='" + receiptMsgId + '\'' +
                ", receiptNum=" + receiptNum +
                ", receiptTo='" + receiptTo + '\'' +
                ", receiptType=" + receiptType +
                '}';
    }

    /**
     * This no-argument constructor is the only one, so receiptMsgId and receiptTo stay null until
     * set.
     */
    public IMOnReceipt() {
    }
}
