/*
 * Wraps one raw message envelope parsed from JSON, whose content field holds a nested JSON string.
 * Two accessors parse that content lazily, one into a ContentMessage with Gson and one into a
 * Receipt with org.json, and cache the result. A parse failure is logged and null returned, and
 * the attempt repeats on the next call. Type checks compare the int type against MessageType
 * ordinals.
 */
package com.dalrinor.im.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalrinor.im.tools.MessageType;
import com.telnozo.utils.log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RootMessage {
    private String     device;
    private String     content;
    private String     from;
    private int        type;
    private String     to;
    private String     msgId;
    private long       timestamp;

    private ArrayList<String> received;
    /**
     * Neither the JSON constructor nor any setter fills this or received; toString is the only
     * reader.
     */
    private int messageCode;

    private ContentMessage cm;
    private Receipt receipt;//回执消息

    public RootMessage() {
    }

    public RootMessage(JSONObject jsonObject) {
        device = jsonObject.optString("device");
        // optString yields "" for a missing key, so a message without content still passes isChat.
        content = jsonObject.optString("content");
        from = jsonObject.optString("from");
        type = jsonObject.optInt("type");
        to = jsonObject.optString("to");
        msgId = jsonObject.optString("msgId");
        timestamp = jsonObject.optLong("timestamp");
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentMessage getContentMessage() {
        try {
            if (cm == null) {
                // Parsed once and kept; a later setContent does not refresh it. Gson gives null
                // for null or empty content, so cm stays null and parsing runs again.
                cm = new Gson().fromJson(content, ContentMessage.class);
            }
        }catch (Exception ex) {
            // Swallowed after logging, so callers must expect null.
            log.i(ex.toString());
        }
        return cm;
    }

    public Receipt getReceipt() {
        if (receipt == null) {
            try {
                // On a JSONException receipt stays null, and the next call retries the parse.
                JSONObject obj = new JSONObject(new JSONTokener(content));
                receipt = new Receipt(obj);
            } catch (JSONException jsone) {
                jsone.printStackTrace();
            }
        }
        return receipt;
    }

    public void getReceiptMessage() {

    }

    public boolean isTextChat() {
        // Unlike isChat, an empty string fails here: "" gives false, "hi" gives true.
        return !TextUtils.isEmpty(content);
    }

    public boolean isChat() {
        return content != null;
    }

    public boolean isSuccessVisitorCard() {
        // Depends on enum position, so reordering MessageType constants changes which type number
        // matches.
        return getType() == MessageType.SuccessVisitorInfo.ordinal();
    }

    @Override
    public String toString() {
        return "RootMessage{" +
                "received=" + received +
                ", messageCode=" + messageCode +
                ", device='" + device + '\'' +
                ", content='" + content + '\'' +
                ", from='" + from + '\'' +
                ", type=" + type +
                ", to='" + to + '\'' +
                ", msgId='" + msgId + '\'' +
                ", timestamp=" + timestamp +
                ", cm=" + cm +
                ", receipt=" + receipt +
                '}';
    }


}
