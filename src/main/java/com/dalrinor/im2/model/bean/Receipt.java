/*
 * Models a read receipt: which message was read (receiptMsgId), where the receipt goes
 * (receiptTo), its type and a read count. Static factories build receipts from a ChatMessage, the
 * JSONObject constructor parses incoming ones, getJson produces the outgoing form, and the
 * Parcelable members pass it between Android components. readState travels through a Parcel but is
 * never written by getJson.
 */
package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.CheckProtocol;
import com.dalrinor.im2.utils.tools.ChatFileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已读回执
 */
public class Receipt implements CheckProtocol, Parcelable {

    private Integer receiptType;     //回执类型，1 为群消息 2 为单聊消息，3 为已读状态推送。
    private Integer receiptNum;      //已读数量
    private String receiptTo;       //回执目标
    private String receiptMsgId;    //回执消息的目标 ID 。
    private transient int readState; //是否已读; 1是，0不是

    public Receipt() {
    }

    /**
     * Copies the message ID and message code and addresses the receipt to the logged-in user's ID
     * from UserHelper.getLoginUser3().
     */
    public static Receipt forReceiptArray(ChatMessage chatMessage) {
        Receipt receipt = new Receipt();
        receipt.setReceiptMsgId(chatMessage.getMsgId());
        receipt.setReceiptTo(UserHelper.getLoginUser3().getId());
        receipt.setReceiptType(chatMessage.getMessageCode());
        return receipt;
    }

    /**
     * Built the same way as forReceiptArray: message ID, message code as type, and the logged-in
     * user as target.
     */
    public static Receipt toReceipt(ChatMessage chatMessage) {
        Receipt receipt = new Receipt();
        receipt.setReceiptMsgId(chatMessage.getMsgId());
        receipt.setReceiptTo(UserHelper.getLoginUser3().getId());
        receipt.setReceiptType(chatMessage.getMessageCode());
        return receipt;
    }

    //群消息回执给会话，单聊回执给当前用户
    public static Receipt toReceiptOverLook(ChatMessage chatMessage) {
        Receipt receipt = new Receipt();
        receipt.setReceiptMsgId(chatMessage.getMsgId());
        receipt.setReceiptTo(chatMessage.isGroup() ? chatMessage.getSessionId() : UserHelper.getLoginUser3().getId());
        // The message code is stored as receiptType as it is, whereas getJson works out the type
        // from receiptTo instead.
        receipt.setReceiptType(chatMessage.getMessageCode());
        return receipt;
    }

    /**
     * Missing keys do not throw: optInt yields 0 and optString yields an empty string, so parsing
     * {} gives type 0, count 0 and two empty strings.
     */
    public Receipt(JSONObject jsonObject) {
        this.receiptType = jsonObject.optInt("receiptType");
        this.receiptTo = jsonObject.optString("receiptTo");
        this.receiptMsgId = jsonObject.optString("receiptMsgId");
        this.receiptNum = jsonObject.optInt("receiptNum");
    }

    /**
     * Sends only receiptMsgId, receiptTo and a receiptType worked out from receiptTo; the stored
     * receiptType and receiptNum are not used here.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The Object cast picks the put(String, Object) overload; with Android's JSONObject a
            // null value leaves the key out.
            jsonObject.put("receiptMsgId", (Object) receiptMsgId);
            jsonObject.put("receiptTo", (Object) receiptTo);
            // The checks run in order, so a receiptTo that passes isNumeric gets type 1 even if it
            // would also pass isTwentyFour; a null receiptTo writes no receiptType at all.
            if (receiptTo != null) {
                //long是群聊回执
                if (ChatFileUtils.isNumeric(receiptTo)) {
                    jsonObject.put("receiptType", 1);
                } else if (ChatFileUtils.isTwentyFour(receiptTo)) {
                    jsonObject.put("receiptType", 3);
                } else//是普通的单聊回执
                {
                    jsonObject.put("receiptType", 2);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the keys put so far are still returned as a partial object.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public int getReadState() {
        return readState;
    }

    public String getReceiptMsgId() {
        return receiptMsgId;
    }

    public Integer getReceiptNum() {
        return receiptNum;
    }

    public String getReceiptTo() {
        return receiptTo;
    }

    public Integer getReceiptType() {
        return receiptType;
    }

    public boolean isGroup() {
        return receiptType == 1;
    }

    @Override
    public boolean isValid() {
        // Valid when ChatFileUtils.anyEmpty does not report receiptMsgId as empty; the other
        // fields are not checked.
        return !ChatFileUtils.anyEmpty(new String[]{receiptMsgId});
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setReceiptMsgId(String receiptMsgId) {
        this.receiptMsgId = receiptMsgId;
    }

    public void setReceiptNum(Integer receiptNum) {
        this.receiptNum = receiptNum;
    }

    public void setReceiptTo(String receiptTo) {
        this.receiptTo = receiptTo;
    }

    public void setReceiptType(Integer receiptType) {
        this.receiptType = receiptType;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "receiptType       =" + this.receiptType +
                ", receiptNum ='" + receiptNum + '\'' +
                ", receiptTo       ='" + receiptTo + '\'' +
                ", receiptMsgId    ='" + receiptMsgId + '\'' +
                ", readState    ='" + readState + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: message ID, target, type, count, read
        // state; writeValue and readValue keep a null Integer null.
        dest.writeString(this.receiptMsgId);
        dest.writeString(this.receiptTo);
        dest.writeValue(this.receiptType);
        dest.writeValue(this.receiptNum);
        dest.writeInt(this.readState);
    }

    protected Receipt(Parcel in) {
        this.receiptMsgId = in.readString();
        this.receiptTo = in.readString();
        this.receiptType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.readState = in.readInt();
    }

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
