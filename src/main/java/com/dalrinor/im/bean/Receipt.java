/*
 * Models a read receipt that arrives as JSON, is sent back out as JSON, and crosses Android
 * component boundaries as a Parcelable. The JSON constructor reads four keys, while getJson writes
 * only the message id, target and a receipt type it works out again from the target. isValid
 * reports a receipt usable only when it names a message id.
 */
package com.dalrinor.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.im.tools.CheckProtocol;
import com.dalrinor.im.tools.IMTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回执消息
 */

public class Receipt implements CheckProtocol , Parcelable {

    /**
     * Boxed, so it is null on an object built with the no-arg constructor until set; isGroup then
     * throws NullPointerException on unboxing.
     */
    private Integer receiptType;

    private Integer receiptNum;

    private String receiptTo;

    private String receiptMsgId;

    /**
     * Travels only through the Parcel; neither JSON path reads or writes it.
     */
    private int readState;

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public Receipt() {

    }

    public Receipt(JSONObject jsonObject) {
        // Missing keys give 0 for the int fields and "" for the string fields, never null.
        receiptType = jsonObject.optInt("receiptType");
        receiptTo = jsonObject.optString("receiptTo");
        receiptMsgId = jsonObject.optString("receiptMsgId");
        receiptNum = jsonObject.optInt("receiptNum");
    }


    public String getJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null id or target leaves that key
            // out.
            jsonObject.put("receiptMsgId",receiptMsgId);
            jsonObject.put("receiptTo",receiptTo);
            // receiptType is derived from the target here, not copied from the field; with a null
            // target the key is omitted. The member check runs first, so a target matching both
            // checks gets 1.
            if(receiptTo != null){
                if(IMTools.isMember(receiptTo)) {
                    jsonObject.put("receiptType",1);//单聊或者群聊
                } else if(IMTools.isWorkNotice(receiptTo)){
                    jsonObject.put("receiptType",3);//工作通知
                }else {
                    jsonObject.put("receiptType",2);//系统通知
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, and whatever was put before it is still returned.
        return jsonObject.toString();
    }

    public Integer getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(Integer receiptType) {
        this.receiptType = receiptType;
    }

    public Integer getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public String getReceiptTo() {
        return receiptTo;
    }

    public void setReceiptTo(String receiptTo) {
        this.receiptTo = receiptTo;
    }

    public String getReceiptMsgId() {
        return receiptMsgId;
    }

    public void setReceiptMsgId(String receiptMsgId) {
        this.receiptMsgId = receiptMsgId;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "receiptType       =" + receiptType +
                ", receiptNum ='" + receiptNum + '\'' +
                ", receiptTo       ='" + receiptTo + '\'' +
                ", receiptMsgId    ='" + receiptMsgId + '\'' +
                ", readState    ='" + readState + '\'' +
                '}';
    }

    public boolean isGroup() {
        // True only for type 1, the single or group chat case; 2 and 3 give false.
        return receiptType == 1;
    }

    @Override
    public boolean isValid() {
        return !IMTools.isEmpty(receiptMsgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: id, target, type, count, read state.
        dest.writeString(this.receiptMsgId);
        dest.writeString(this.receiptTo);
        dest.writeValue(this.receiptType);
        dest.writeValue(this.receiptNum);
        dest.writeInt(this.readState);
    }

    protected Receipt(Parcel in) {
        this.receiptMsgId = in.readString();
        this.receiptTo = in.readString();
        // readValue restores the boxed value, including null, as written by writeValue.
        this.receiptType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.readState = in.readInt();
    }

    public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel source) {
            return new Receipt(source);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
