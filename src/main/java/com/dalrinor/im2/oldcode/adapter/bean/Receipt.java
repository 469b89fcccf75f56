/*
 * Read receipt that moves between three forms: built from a ChatMessage for the current user,
 * parsed from a JSONObject, written out as a JSON string, and carried in an Android Parcel.
 * getJson does not write the stored receiptType. It works out the type again from receiptTo, and
 * it leaves out receiptNum and readState. readState therefore travels only through the Parcel and
 * its setter. isValid, from CheckProtocol, depends only on receiptMsgId.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.CheckProtocol;
import com.dalrinor.im2.utils.tools.IMTools;

import org.json.JSONException;
import org.json.JSONObject;

public class Receipt implements CheckProtocol,Parcelable {
    private Integer receiptType;//!< 1组回执，2单聊回执，3公告回执
    private Integer receiptNum;//!< 群消息时，多少人已读
    private String receiptTo;//!<群时为GID. 单聊为 uid
    private String receiptMsgId;//!< 消息msg_id
    /**
     * Not read from or written to JSON. It is kept only in the Parcel form.
     */
    private int readState;

    public int getReadState() {
        return readState;
    }

    public void setReadState(int order) {
        this.readState = order;
    }

    public Receipt() {
    }


    /**
     * receiptTo is set to the logged-in user's id, not the chat's peer or group. The type is
     * copied from the message code.
     */
    public static Receipt toReceipt(ChatMessage chat) {
        Receipt receipt = new Receipt();
        receipt.setReceiptMsgId(chat.getMsgId());
        receipt.setReceiptTo(IMUserUtils.getUser().getId());//我对消息已读

        receipt.setReceiptType(chat.getMessageCode());
        return receipt;
    }

    /**
     * optInt gives 0 and optString gives "" for missing keys, so absent fields become 0 or ""
     * rather than null. readState stays 0.
     */
    public Receipt(JSONObject receipt) {
        receiptType = receipt.optInt("receiptType");
        receiptTo = receipt.optString("receiptTo");
        receiptMsgId = receipt.optString("receiptMsgId");
        receiptNum = receipt.optInt("receiptNum");
    }

    /**
     * receiptType is chosen from receiptTo: an id that IMTools.isMember accepts gives 1, one that
     * isWorkNotice accepts gives 3, and any other gives 2. With a null receiptTo, no type key is
     * written. Putting a null value into org.json's JSONObject removes the key, so null ids are
     * left out.
     */
    public String getJson() {
        JSONObject receipt = new JSONObject();
        try {
            receipt.put("receiptMsgId", receiptMsgId);
            receipt.put("receiptTo", receiptTo);
            if (receiptTo != null) {
                if (IMTools.isMember(receiptTo)) {
                    receipt.put("receiptType", 1);
                } else if (IMTools.isWorkNotice(receiptTo)){
                    receipt.put("receiptType", 3);
                }  else {
                    receipt.put("receiptType", 2);
                }

            }

        } catch (JSONException e) {
            // On failure, the object is still returned with whatever keys were added before the
            // error.
            e.printStackTrace();
        }
        return receipt.toString();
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
        // Comparing the Integer with 1 unboxes it, so a null receiptType, as left by the no-arg
        // constructor, throws NullPointerException.
        return this.receiptType == 1;
    }

    @Override
    public boolean isValid() {

        return !IMTools.isEmpty(receiptMsgId);
    }

    // Parcelable 序列化
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. writeValue is used
        // for the Integer fields so that null survives the round trip.
        dest.writeString(this.receiptMsgId);
        dest.writeString(this.receiptTo);
        dest.writeValue(this.receiptType);
        dest.writeValue(this.receiptNum);
        dest.writeInt(this.readState);
    }


    protected Receipt(Parcel in) {
        this.receiptMsgId = in.readString();
        this.receiptTo = in.readString();
        // readValue with the Integer class loader restores the nullable Integer written by
        // writeValue.
        this.receiptType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.readState = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild Receipt objects and arrays from a Parcel.
     */
    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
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
