/*
 * Holds receipt data for one message id: a count, a type and a read state, each an int starting at
 * 0, with a getter and a setter for each.
 */
package com.dalrinor.im2.model.bean;

public class IMOffReceipt {
    private String receiptMsgId;
    private int receiptNum = 0;
    private int receiptType = 0;
    private int readState = 0;

    public int getReadState() {
        return readState;
    }

    public String getReceiptMsgId() {
        return receiptMsgId;
    }

    public int getReceiptNum() {
        return receiptNum;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setReceiptMsgId(String receiptMsgId) {
        this.receiptMsgId = receiptMsgId;
    }

    public void setReceiptNum(int receiptNum) {
        this.receiptNum = receiptNum;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    @Override
    public String toString() {
        // The text is labelled IMReceiptsPack rather than with this class's name, so logged output
        // of this object appears under that label.
        return "IMReceiptsPack{" +
                "receiptMsgId='" + receiptMsgId + '\'' +
                ", receiptNum=" + receiptNum +
                ", receiptType=" + receiptType +
                ", readState=" + readState +
                '}';
    }

    public IMOffReceipt() {
    }
}
